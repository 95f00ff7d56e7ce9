/*
 * Records each CaptchaHistoryView call as a Moxy command and forwards it to every attached view.
 * Each public method builds a command that holds its arguments and passes it to
 * viewCommands.beforeApply, where AddToEndStrategy appends it to the queue. Then, if any view is
 * attached, the method calls the same method on each view and finishes with afterApply. The
 * command queue is the state all methods share: a view that attaches later is brought up to date
 * by replaying the queued commands' apply methods in the order they arrived. The inner commands
 * extend the raw ViewCommand type, so their apply receives an MvpView and casts it back.
 */
package app.quanovio.view;

import java.util.List;
import java.util.Map;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndStrategy;

import app.error.ApiError;
import app.data.model.SearchResult;
import ru.selbedex.fssp.data.entity.HistoryHeader;
import ru.selbedex.fssp.data.remote.response.CaptchaResponse;

public final class CaptchaHistoryViewState extends MvpViewState<CaptchaHistoryView>
    implements CaptchaHistoryView {

  @Override public final void hideLoading() {
    HideLoadingCommand command = new HideLoadingCommand();
    // Queuing comes before the view check, so the call is kept for replay even when hasNotView()
    // returns true below. Moving it after the check would lose calls made while no view is
    // attached.
    viewCommands.beforeApply(command);

    // The early return skips only live delivery and afterApply. The command is already in the
    // queue.
    if (hasNotView()) {
      return;
    }

    for (CaptchaHistoryView view : views) {
      view.hideLoading();
    }

    // Reached only after every attached view got the call. AddToEndStrategy does nothing in
    // afterApply, so skipping it on the early return leaves the queue the same.
    viewCommands.afterApply(command);
  }

  /**
   * Show and hide calls are each appended, and neither replaces the other. Replay on a new view
   * runs them in their original order, so the last call decides the final state, e.g. show then
   * hide ends hidden.
   */
  @Override public final void showLoading() {
    ShowLoadingCommand command = new ShowLoadingCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (CaptchaHistoryView view : views) {
      view.showLoading();
    }

    viewCommands.afterApply(command);
  }

  /**
   * The command keeps a reference to the response, not a copy, and replay passes that same object
   * to each view that attaches later.
   */
  @Override public final void updateCaptchaSuccess(CaptchaResponse response) {
    UpdateCaptchaSuccessCommand command = new UpdateCaptchaSuccessCommand(response);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (CaptchaHistoryView view : views) {
      view.updateCaptchaSuccess(response);
    }

    viewCommands.afterApply(command);
  }

  @Override public final void updateCaptchaError(ApiError error) {
    UpdateCaptchaErrorCommand command = new UpdateCaptchaErrorCommand(error);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (CaptchaHistoryView view : views) {
      view.updateCaptchaError(error);
    }

    viewCommands.afterApply(command);
  }

  /**
   * Takes a CaptchaResponse rather than an ApiError, so it has its own command instead of sharing
   * SearchErrorCommand.
   */
  @Override public final void searchErrorCaptcha(CaptchaResponse response) {
    SearchErrorCaptchaCommand command = new SearchErrorCaptchaCommand(response);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (CaptchaHistoryView view : views) {
      view.searchErrorCaptcha(response);
    }

    viewCommands.afterApply(command);
  }

  @Override public final void sendCaptchaCodeError(ApiError error) {
    // The class name SendCaptchaErrorCommand differs from the method name, but its tag
    // onSendCaptchaCodeError follows the method.
    SendCaptchaErrorCommand command = new SendCaptchaErrorCommand(error);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (CaptchaHistoryView view : views) {
      view.sendCaptchaCodeError(error);
    }

    viewCommands.afterApply(command);
  }

  /**
   * Search progress has its own commands, separate from the loading commands. Replay restores the
   * two indicators independently, each in call order.
   */
  @Override public final void hideSearchProgress() {
    HideSearchProgressCommand command = new HideSearchProgressCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (CaptchaHistoryView view : views) {
      view.hideSearchProgress();
    }

    viewCommands.afterApply(command);
  }

  @Override public final void showSearchProgress() {
    ShowSearchProgressCommand command = new ShowSearchProgressCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (CaptchaHistoryView view : views) {
      view.showSearchProgress();
    }

    viewCommands.afterApply(command);
  }

  @Override public final void searchError(ApiError error) {
    SearchErrorCommand command = new SearchErrorCommand(error);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (CaptchaHistoryView view : views) {
      view.searchError(error);
    }

    viewCommands.afterApply(command);
  }

  /**
   * The request type is copied into the command and passed back unchanged on replay.
   */
  @Override public final void sendCaptchaCodeSuccess(int requestType) {
    SendCaptchaSuccessCommand command = new SendCaptchaSuccessCommand(requestType);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (CaptchaHistoryView view : views) {
      view.sendCaptchaCodeSuccess(requestType);
    }

    viewCommands.afterApply(command);
  }

  /**
   * The list is stored by reference. Changes made to it after this call are what a later replay
   * delivers.
   */
  @Override public final void historyLoaded(List<HistoryHeader> history) {
    HistoryLoadedCommand command = new HistoryLoadedCommand(history);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (CaptchaHistoryView view : views) {
      view.historyLoaded(history);
    }

    viewCommands.afterApply(command);
  }

  /**
   * The command constructor takes params, items and total, the reverse of this method's order.
   */
  @Override public final void searchSuccess(int total, List items,
      Map params) {
    SearchSuccessCommand command = new SearchSuccessCommand(params, items, total);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (CaptchaHistoryView view : views) {
      // Live delivery uses the interface order total, items, params, and the command's apply uses
      // the same order on replay.
      view.searchSuccess(total, items, params);
    }

    viewCommands.afterApply(command);
  }

  @Override public final void historyLoadError(ApiError error) {
    HistoryLoadErrorCommand command = new HistoryLoadErrorCommand(error);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (CaptchaHistoryView view : views) {
      view.historyLoadError(error);
    }

    viewCommands.afterApply(command);
  }

  /**
   * Carries no payload. Each call adds another queue entry, so two calls replay twice.
   */
  public final class ShowSearchProgressCommand extends ViewCommand {
    public ShowSearchProgressCommand() {
      // The first argument is the command's tag. AddToEndStrategy appends the command whatever the
      // tag is.
      super("showSearchProgress", AddToEndStrategy.class);
    }

    /**
     * Because ViewCommand is used raw, apply takes an MvpView, and the cast restores
     * CaptchaHistoryView. This view state is typed to hold CaptchaHistoryView instances.
     */
    @Override public final void apply(MvpView view) {
      ((CaptchaHistoryView) view).showSearchProgress();
    }
  }

  public final class HideSearchProgressCommand extends ViewCommand {
    public HideSearchProgressCommand() {
      super("hideSearchProgress", AddToEndStrategy.class);
    }

    @Override public final void apply(MvpView view) {
      ((CaptchaHistoryView) view).hideSearchProgress();
    }
  }

  /**
   * The constructor takes a raw Map and List and assigns them to the typed fields without checking
   * their elements. The element types therefore depend on callers passing String-to-String params
   * and SearchResult items.
   */
  public final class SearchSuccessCommand extends ViewCommand {
    public final Map<String, String> params;

    public final List<SearchResult> items;

    public final int total;

    public SearchSuccessCommand(Map params, List items, int total) {
      // The tag onSearchSuccess does not match the method name searchSuccess. Under
      // AddToEndStrategy the tag does not change how the command is queued.
      super("onSearchSuccess", AddToEndStrategy.class);
      this.params = params;
      this.items = items;
      this.total = total;
    }

    /**
     * Replay always passes total first, matching the view interface, whatever order the
     * constructor took.
     */
    @Override public final void apply(MvpView view) {
      ((CaptchaHistoryView) view).searchSuccess(total, items, params);
    }
  }

  public final class SearchErrorCommand extends ViewCommand {
    public final ApiError error;

    public SearchErrorCommand(ApiError error) {
      super("onSearchError", AddToEndStrategy.class);
      this.error = error;
    }

    @Override public final void apply(MvpView view) {
      ((CaptchaHistoryView) view).searchError(error);
    }
  }

  public final class SearchErrorCaptchaCommand extends ViewCommand {
    public final CaptchaResponse response;

    public SearchErrorCaptchaCommand(CaptchaResponse response) {
      super("onSearchErrorCaptcha", AddToEndStrategy.class);
      this.response = response;
    }

    @Override public final void apply(MvpView view) {
      ((CaptchaHistoryView) view).searchErrorCaptcha(response);
    }
  }

  public final class SendCaptchaSuccessCommand extends ViewCommand {
    public final int requestType;

    public SendCaptchaSuccessCommand(int requestType) {
      super("onSendCaptchaCodeSuccess", AddToEndStrategy.class);
      this.requestType = requestType;
    }

    @Override public final void apply(MvpView view) {
      ((CaptchaHistoryView) view).sendCaptchaCodeSuccess(requestType);
    }
  }

  public final class SendCaptchaErrorCommand extends ViewCommand {
    public final ApiError error;

    public SendCaptchaErrorCommand(ApiError error) {
      super("onSendCaptchaCodeError", AddToEndStrategy.class);
      this.error = error;
    }

    @Override public final void apply(MvpView view) {
      ((CaptchaHistoryView) view).sendCaptchaCodeError(error);
    }
  }

  /**
   * The raw List is stored as List<HistoryHeader> without an element check, and the same instance
   * is kept for replay.
   */
  public final class HistoryLoadedCommand extends ViewCommand {
    public final List<HistoryHeader> headers;

    public HistoryLoadedCommand(List headers) {
      super("onHistoryLoaded", AddToEndStrategy.class);
      this.headers = headers;
    }

    @Override public final void apply(MvpView view) {
      ((CaptchaHistoryView) view).historyLoaded(headers);
    }
  }

  public final class HistoryLoadErrorCommand extends ViewCommand {
    public final ApiError error;

    public HistoryLoadErrorCommand(ApiError error) {
      super("onHistoryLoadError", AddToEndStrategy.class);
      this.error = error;
    }

    @Override public final void apply(MvpView view) {
      ((CaptchaHistoryView) view).historyLoadError(error);
    }
  }

  /**
   * Holds the CaptchaResponse by reference, so each view that attaches later receives the same
   * object.
   */
  public final class UpdateCaptchaSuccessCommand extends ViewCommand {
    public final CaptchaResponse response;

    public UpdateCaptchaSuccessCommand(CaptchaResponse response) {
      super("onUpdateCaptchaSuccess", AddToEndStrategy.class);
      this.response = response;
    }

    @Override public final void apply(MvpView view) {
      ((CaptchaHistoryView) view).updateCaptchaSuccess(response);
    }
  }

  public final class UpdateCaptchaErrorCommand extends ViewCommand {
    public final ApiError error;

    public UpdateCaptchaErrorCommand(ApiError error) {
      super("onUpdateCaptchaError", AddToEndStrategy.class);
      this.error = error;
    }

    @Override public final void apply(MvpView view) {
      ((CaptchaHistoryView) view).updateCaptchaError(error);
    }
  }

  /**
   * The showLoading and hideLoading tags match their method names, unlike the result commands,
   * whose tags carry an on prefix.
   */
  public final class ShowLoadingCommand extends ViewCommand {
    public ShowLoadingCommand() {
      super("showLoading", AddToEndStrategy.class);
    }

    @Override public final void apply(MvpView view) {
      ((CaptchaHistoryView) view).showLoading();
    }
  }

  public final class HideLoadingCommand extends ViewCommand {
    public HideLoadingCommand() {
      super("hideLoading", AddToEndStrategy.class);
    }

    @Override public final void apply(MvpView view) {
      ((CaptchaHistoryView) view).hideLoading();
    }
  }
}
