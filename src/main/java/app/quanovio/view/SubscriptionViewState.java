/*
 * Moxy view state for SubscriptionView. Each method packs its arguments into a ViewCommand,
 * records it in viewCommands, then passes the call to every attached view. When no view is
 * attached, the method returns after recording, and Moxy replays the queue through each command's
 * apply once a view attaches. All commands use AddToEndStrategy, so every call is kept in the
 * order it was made.
 */
package app.quanovio.view;

import java.util.List;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndStrategy;

import app.error.ApiError;
import app.data.model.SearchResult;
import ru.selbedex.fssp.data.remote.response.CaptchaResponse;

public final class SubscriptionViewState extends MvpViewState<SubscriptionView> implements SubscriptionView {

  /**
   * items is stored by reference, so later changes to that list show up when the command is
   * replayed. For example, onSearchSuccess(listA, 40) then onSearchSuccess(listB, 40) while
   * detached replays both, listA first, leaving the view on listB.
   */
  @Override public final void onSearchSuccess(
      List<SearchResult> items, int total) {
    SearchSuccessCommand command = new SearchSuccessCommand(items, total);
    // Recording before the hasNotView check is what lets results that arrive while the screen is
    // detached reach it later; every method below keeps this order.
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (SubscriptionView view : views) {
      view.onSearchSuccess(items, total);
    }

    // AddToEndStrategy does nothing in afterApply, so the delivered command stays queued for views
    // that attach later.
    viewCommands.afterApply(command);
  }

  /**
   * The work progress pair is queued separately from showLoading and hideLoading, so the two
   * indicators replay independently. Each ends on whichever of its own show or hide came last.
   */
  @Override public final void hideWorkWithSubscriptionProgress() {
    HideWorkProgressCommand command = new HideWorkProgressCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (SubscriptionView view : views) {
      view.hideWorkWithSubscriptionProgress();
    }

    viewCommands.afterApply(command);
  }

  /**
   * hideLoading and showLoading come from ProgressView but are queued like the methods declared in
   * SubscriptionView.
   */
  @Override public final void hideLoading() {
    HideLoadingCommand command = new HideLoadingCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (SubscriptionView view : views) {
      view.hideLoading();
    }

    viewCommands.afterApply(command);
  }

  @Override public final void onDeleteSubscriptionSuccess() {
    DeleteSubscriptionSuccessCommand command = new DeleteSubscriptionSuccessCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (SubscriptionView view : views) {
      view.onDeleteSubscriptionSuccess();
    }

    viewCommands.afterApply(command);
  }

  @Override public final void onDeleteSubscriptionError(
      ApiError error) {
    DeleteSubscriptionErrorCommand command = new DeleteSubscriptionErrorCommand(error);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (SubscriptionView view : views) {
      view.onDeleteSubscriptionError(error);
    }

    viewCommands.afterApply(command);
  }

  @Override public final void showLoading() {
    ShowLoadingCommand command = new ShowLoadingCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (SubscriptionView view : views) {
      view.showLoading();
    }

    viewCommands.afterApply(command);
  }

  @Override public final void onUpdateCaptchaSuccess(
      CaptchaResponse response) {
    UpdateCaptchaSuccessCommand command = new UpdateCaptchaSuccessCommand(response);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (SubscriptionView view : views) {
      view.onUpdateCaptchaSuccess(response);
    }

    viewCommands.afterApply(command);
  }

  @Override public final void onUpdateCaptchaError(
      ApiError error) {
    UpdateCaptchaErrorCommand command = new UpdateCaptchaErrorCommand(error);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (SubscriptionView view : views) {
      view.onUpdateCaptchaError(error);
    }

    viewCommands.afterApply(command);
  }

  /**
   * Keeps the CaptchaResponse reference for replay, so a view attached later is handed the same
   * response object.
   */
  @Override public final void onSearchErrorCaptcha(
      CaptchaResponse response) {
    SearchErrorCaptchaCommand command = new SearchErrorCaptchaCommand(response);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (SubscriptionView view : views) {
      view.onSearchErrorCaptcha(response);
    }

    viewCommands.afterApply(command);
  }

  @Override public final void onSendCaptchaCodeError(
      ApiError error) {
    SendCaptchaErrorCommand command = new SendCaptchaErrorCommand(error);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (SubscriptionView view : views) {
      view.onSendCaptchaCodeError(error);
    }

    viewCommands.afterApply(command);
  }

  /**
   * onSearchError and onSearchErrorCaptcha are separate commands, so a replay can deliver both
   * kinds of search failure, in call order.
   */
  @Override public final void onSearchError(ApiError error) {
    SearchErrorCommand command = new SearchErrorCommand(error);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (SubscriptionView view : views) {
      view.onSearchError(error);
    }

    viewCommands.afterApply(command);
  }

  /**
   * The request type is copied into the command, so replay passes the same int the presenter sent.
   */
  @Override public final void onSendCaptchaCodeSuccess(int requestType) {
    SendCaptchaSuccessCommand command = new SendCaptchaSuccessCommand(requestType);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (SubscriptionView view : views) {
      view.onSendCaptchaCodeSuccess(requestType);
    }

    viewCommands.afterApply(command);
  }

  @Override public final void showWorkWithSubscriptionProgress() {
    ShowWorkProgressCommand command = new ShowWorkProgressCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (SubscriptionView view : views) {
      view.showWorkWithSubscriptionProgress();
    }

    viewCommands.afterApply(command);
  }

  public final class ShowWorkProgressCommand extends ViewCommand {
    public ShowWorkProgressCommand() {
      super("showWorkWithSubscriptionProgress", AddToEndStrategy.class);
    }

    @Override public final void apply(MvpView view) {
      ((SubscriptionView) view).showWorkWithSubscriptionProgress();
    }
  }

  public final class HideWorkProgressCommand extends ViewCommand {
    public HideWorkProgressCommand() {
      super("hideWorkWithSubscriptionProgress", AddToEndStrategy.class);
    }

    @Override public final void apply(MvpView view) {
      ((SubscriptionView) view).hideWorkWithSubscriptionProgress();
    }
  }

  public final class DeleteSubscriptionSuccessCommand extends ViewCommand {
    public DeleteSubscriptionSuccessCommand() {
      super("onDeleteSubscriptionSuccess", AddToEndStrategy.class);
    }

    @Override public final void apply(MvpView view) {
      ((SubscriptionView) view).onDeleteSubscriptionSuccess();
    }
  }

  /**
   * Holds the ApiError from a failed delete so a view attached later still gets it during replay.
   */
  public final class DeleteSubscriptionErrorCommand extends ViewCommand {
    public final ApiError error;

    public DeleteSubscriptionErrorCommand(ApiError error) {
      super("onDeleteSubscriptionError", AddToEndStrategy.class);
      this.error = error;
    }

    @Override public final void apply(MvpView view) {
      ((SubscriptionView) view).onDeleteSubscriptionError(error);
    }
  }

  /**
   * Keeps items and total as one pair, so replay calls onSearchSuccess with both values exactly as
   * first sent.
   */
  public final class SearchSuccessCommand extends ViewCommand {
    public final List<SearchResult> items;

    public final int total;

    public SearchSuccessCommand(List items, int total) {
      super("onSearchSuccess", AddToEndStrategy.class);
      this.items = items;
      this.total = total;
    }

    @Override public final void apply(MvpView view) {
      ((SubscriptionView) view).onSearchSuccess(items, total);
    }
  }

  public final class SearchErrorCommand extends ViewCommand {
    public final ApiError error;

    public SearchErrorCommand(ApiError error) {
      super("onSearchError", AddToEndStrategy.class);
      this.error = error;
    }

    @Override public final void apply(MvpView view) {
      ((SubscriptionView) view).onSearchError(error);
    }
  }

  public final class SearchErrorCaptchaCommand extends ViewCommand {
    public final CaptchaResponse response;

    public SearchErrorCaptchaCommand(CaptchaResponse response) {
      super("onSearchErrorCaptcha", AddToEndStrategy.class);
      this.response = response;
    }

    @Override public final void apply(MvpView view) {
      ((SubscriptionView) view).onSearchErrorCaptcha(response);
    }
  }

  public final class SendCaptchaSuccessCommand extends ViewCommand {
    public final int requestType;

    public SendCaptchaSuccessCommand(int requestType) {
      super("onSendCaptchaCodeSuccess", AddToEndStrategy.class);
      this.requestType = requestType;
    }

    @Override public final void apply(MvpView view) {
      ((SubscriptionView) view).onSendCaptchaCodeSuccess(requestType);
    }
  }

  /**
   * Shares its simple name with CaptchaViewState.SendCaptchaErrorCommand but is a separate inner
   * class that casts to SubscriptionView. Each is only created by its own view state.
   */
  public final class SendCaptchaErrorCommand extends ViewCommand {
    public final ApiError error;

    public SendCaptchaErrorCommand(ApiError error) {
      super("onSendCaptchaCodeError", AddToEndStrategy.class);
      this.error = error;
    }

    @Override public final void apply(MvpView view) {
      ((SubscriptionView) view).onSendCaptchaCodeError(error);
    }
  }

  /**
   * Stores the CaptchaResponse from a successful refresh; apply hands that same object to the
   * view.
   */
  public final class UpdateCaptchaSuccessCommand extends ViewCommand {
    public final CaptchaResponse response;

    public UpdateCaptchaSuccessCommand(CaptchaResponse response) {
      super("onUpdateCaptchaSuccess", AddToEndStrategy.class);
      this.response = response;
    }

    @Override public final void apply(MvpView view) {
      ((SubscriptionView) view).onUpdateCaptchaSuccess(response);
    }
  }

  public final class UpdateCaptchaErrorCommand extends ViewCommand {
    public final ApiError error;

    public UpdateCaptchaErrorCommand(ApiError error) {
      super("onUpdateCaptchaError", AddToEndStrategy.class);
      this.error = error;
    }

    @Override public final void apply(MvpView view) {
      ((SubscriptionView) view).onUpdateCaptchaError(error);
    }
  }

  /**
   * Like every command here, a raw ViewCommand: apply receives an MvpView and casts it, relying on
   * this view state replaying only to SubscriptionView instances.
   */
  public final class ShowLoadingCommand extends ViewCommand {
    public ShowLoadingCommand() {
      super("showLoading", AddToEndStrategy.class);
    }

    @Override public final void apply(MvpView view) {
      ((SubscriptionView) view).showLoading();
    }
  }

  /**
   * Paired with ShowLoadingCommand; replay leaves the view in the state of whichever came last.
   */
  public final class HideLoadingCommand extends ViewCommand {
    public HideLoadingCommand() {
      super("hideLoading", AddToEndStrategy.class);
    }

    @Override public final void apply(MvpView view) {
      ((SubscriptionView) view).hideLoading();
    }
  }
}
