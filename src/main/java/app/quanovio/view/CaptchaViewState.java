/*
 * Moxy view state for CaptchaView, standing between the presenter and any attached views. Every
 * method wraps its arguments in a ViewCommand, records it in viewCommands, then forwards the call
 * to each view in views. If no view is attached, the method returns once the command is recorded;
 * when a view attaches, Moxy replays the queue by calling each command's apply. All commands use
 * AddToEndStrategy, so every call is kept in the order made.
 */
package app.quanovio.view;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndStrategy;

import app.error.ApiError;

public final class CaptchaViewState extends MvpViewState<CaptchaView> implements CaptchaView {

  /**
   * Order matters: beforeApply runs before the hasNotView check, so the error is recorded even
   * with no view attached. Moving it below the early return would drop errors raised while the
   * screen is detached.
   */
  @Override public final void onDeleteError(ApiError error) {
    DeleteErrorCommand command = new DeleteErrorCommand(error);
    viewCommands.beforeApply(command);

    // With no view, the command stays queued and afterApply is skipped; the error reaches the next
    // view to attach during replay.
    if (hasNotView()) {
      return;
    }

    for (CaptchaView view : views) {
      view.onDeleteError(error);
    }

    // afterApply gives the strategy a chance to drop the delivered command. AddToEndStrategy keeps
    // it, so a view that attaches later still receives this error.
    viewCommands.afterApply(command);
  }

  /**
   * Each call queues a new command rather than replacing the last one. For example, three calls
   * with url1, url2 and url3 while detached replay as three updateCaptchaCode calls, url1 first,
   * so the view ends on url3.
   */
  @Override public final void updateCaptchaCode(String url) {
    UpdateCaptchaCommand command = new UpdateCaptchaCommand(url);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (CaptchaView view : views) {
      view.updateCaptchaCode(url);
    }

    viewCommands.afterApply(command);
  }

  @Override public final void onSendCaptchaCodeError(ApiError error) {
    SendCaptchaErrorCommand command = new SendCaptchaErrorCommand(error);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (CaptchaView view : views) {
      view.onSendCaptchaCodeError(error);
    }

    viewCommands.afterApply(command);
  }

  @Override public final void onUpdateError(ApiError error) {
    UpdateErrorCommand command = new UpdateErrorCommand(error);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (CaptchaView view : views) {
      view.onUpdateError(error);
    }

    viewCommands.afterApply(command);
  }

  /**
   * Hide and show are separate commands in one queue, so replay runs them in call order. After
   * show, hide, show, a reattached view is left showing search progress.
   */
  @Override public final void hideSearchProgress() {
    HideSearchProgressCommand command = new HideSearchProgressCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (CaptchaView view : views) {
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

    for (CaptchaView view : views) {
      view.showSearchProgress();
    }

    viewCommands.afterApply(command);
  }

  @Override public final void onUpdateSuccess() {
    UpdateSuccessCommand command = new UpdateSuccessCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (CaptchaView view : views) {
      view.onUpdateSuccess();
    }

    viewCommands.afterApply(command);
  }

  @Override public final void onCleanHistoryError(ApiError error) {
    CleanHistoryErrorCommand command = new CleanHistoryErrorCommand(error);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (CaptchaView view : views) {
      view.onCleanHistoryError(error);
    }

    viewCommands.afterApply(command);
  }

  @Override public final void onCleanHistorySuccess() {
    CleanHistorySuccessCommand command = new CleanHistorySuccessCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (CaptchaView view : views) {
      view.onCleanHistorySuccess();
    }

    viewCommands.afterApply(command);
  }

  /**
   * action is stored by reference in the command, so on replay the view gets the same Runnable
   * object the presenter passed here, with whatever state it captured.
   */
  @Override public final void sendCaptchaCode(Runnable action, String url) {
    // The command constructor takes url before action, the reverse of this method's parameters.
    SendCaptchaCodeCommand command = new SendCaptchaCodeCommand(url, action);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (CaptchaView view : views) {
      view.sendCaptchaCode(action, url);
    }

    viewCommands.afterApply(command);
  }

  @Override public final void showEmptyView() {
    ShowEmptyViewCommand command = new ShowEmptyViewCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (CaptchaView view : views) {
      view.showEmptyView();
    }

    viewCommands.afterApply(command);
  }

  /**
   * Stores both values so apply can call sendCaptchaCode with the same action and url after a
   * view is recreated.
   */
  public final class SendCaptchaCodeCommand extends ViewCommand {
    /**
     * Final fields fix the values at queue time; apply reads them on each replay.
     */
    public final String url;

    public final Runnable action;

    public SendCaptchaCodeCommand(String url, Runnable action) {
      super("sendCaptchaCode", AddToEndStrategy.class);
      this.url = url;
      this.action = action;
    }

    /**
     * The raw ViewCommand gives apply an MvpView, so it casts. The cast holds because this view
     * state replays only to its CaptchaView instances.
     */
    @Override public final void apply(MvpView view) {
      ((CaptchaView) view).sendCaptchaCode(action, url);
    }
  }

  /**
   * Holds the url of one updateCaptchaCode call; apply repeats that call with it.
   */
  public final class UpdateCaptchaCommand extends ViewCommand {
    public final String url;

    public UpdateCaptchaCommand(String url) {
      super("updateCaptchaCode", AddToEndStrategy.class);
      this.url = url;
    }

    @Override public final void apply(MvpView view) {
      ((CaptchaView) view).updateCaptchaCode(url);
    }
  }

  public final class SendCaptchaErrorCommand extends ViewCommand {
    public final ApiError error;

    public SendCaptchaErrorCommand(ApiError error) {
      super("onSendCaptchaCodeError", AddToEndStrategy.class);
      this.error = error;
    }

    @Override public final void apply(MvpView view) {
      ((CaptchaView) view).onSendCaptchaCodeError(error);
    }
  }

  public final class UpdateSuccessCommand extends ViewCommand {
    public UpdateSuccessCommand() {
      super("onUpdateSuccess", AddToEndStrategy.class);
    }

    @Override public final void apply(MvpView view) {
      ((CaptchaView) view).onUpdateSuccess();
    }
  }

  public final class ShowSearchProgressCommand extends ViewCommand {
    public ShowSearchProgressCommand() {
      super("showSearchProgress", AddToEndStrategy.class);
    }

    @Override public final void apply(MvpView view) {
      ((CaptchaView) view).showSearchProgress();
    }
  }

  public final class HideSearchProgressCommand extends ViewCommand {
    public HideSearchProgressCommand() {
      super("hideSearchProgress", AddToEndStrategy.class);
    }

    @Override public final void apply(MvpView view) {
      ((CaptchaView) view).hideSearchProgress();
    }
  }

  public final class CleanHistorySuccessCommand extends ViewCommand {
    public CleanHistorySuccessCommand() {
      super("onCleanHistorySuccess", AddToEndStrategy.class);
    }

    @Override public final void apply(MvpView view) {
      ((CaptchaView) view).onCleanHistorySuccess();
    }
  }

  public final class CleanHistoryErrorCommand extends ViewCommand {
    public final ApiError error;

    public CleanHistoryErrorCommand(ApiError error) {
      super("onCleanHistoryError", AddToEndStrategy.class);
      this.error = error;
    }

    @Override public final void apply(MvpView view) {
      ((CaptchaView) view).onCleanHistoryError(error);
    }
  }

  /**
   * Its tag is "onErrorDelete", not the method name onDeleteError. AddToEndStrategy ignores tags,
   * but a tag-matching strategy would need this exact string.
   */
  public final class DeleteErrorCommand extends ViewCommand {
    public final ApiError error;

    public DeleteErrorCommand(ApiError error) {
      super("onErrorDelete", AddToEndStrategy.class);
      this.error = error;
    }

    @Override public final void apply(MvpView view) {
      ((CaptchaView) view).onDeleteError(error);
    }
  }

  /**
   * Tagged "onErrorUpdate" while the method is onUpdateError; the note on DeleteErrorCommand
   * applies here too.
   */
  public final class UpdateErrorCommand extends ViewCommand {
    public final ApiError error;

    public UpdateErrorCommand(ApiError error) {
      super("onErrorUpdate", AddToEndStrategy.class);
      this.error = error;
    }

    @Override public final void apply(MvpView view) {
      ((CaptchaView) view).onUpdateError(error);
    }
  }

  public final class ShowEmptyViewCommand extends ViewCommand {
    public ShowEmptyViewCommand() {
      super("showEmptyView", AddToEndStrategy.class);
    }

    @Override public final void apply(MvpView view) {
      ((CaptchaView) view).showEmptyView();
    }
  }

  /**
   * showLoading and hideLoading come from ProgressView and are queued and forwarded like every
   * other method.
   */
  @Override public final void showLoading() {
    ShowLoadingCommand command = new ShowLoadingCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (CaptchaView view : views) {
      view.showLoading();
    }

    viewCommands.afterApply(command);
  }

  @Override public final void hideLoading() {
    HideLoadingCommand command = new HideLoadingCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (CaptchaView view : views) {
      view.hideLoading();
    }

    viewCommands.afterApply(command);
  }

  /**
   * Unlike the commands above, this extends the typed ViewCommand<CaptchaView>, so apply takes a
   * CaptchaView directly and needs no cast.
   */
  public final class ShowLoadingCommand extends ViewCommand<CaptchaView> {
    public ShowLoadingCommand() {
      super("showLoading", AddToEndStrategy.class);
    }

    @Override public final void apply(CaptchaView view) {
      view.showLoading();
    }
  }

  public final class HideLoadingCommand extends ViewCommand<CaptchaView> {
    public HideLoadingCommand() {
      super("hideLoading", AddToEndStrategy.class);
    }

    @Override public final void apply(CaptchaView view) {
      view.hideLoading();
    }
  }
}
