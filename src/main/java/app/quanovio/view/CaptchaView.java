/*
 * Declares what a captcha screen is told by its presenter: a new captcha url, a code-sending
 * request, search progress, and success or error results for update, delete and history cleanup.
 * Each method uses AddToEndStrategy, so the view state queues every call and replays it in order.
 */
package app.quanovio.view;

import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import app.error.ApiError;

public interface CaptchaView extends ProgressView {

  @StateStrategyType(AddToEndStrategy.class) void onDeleteError(ApiError error);

  @StateStrategyType(AddToEndStrategy.class) void updateCaptchaCode(String url);

  @StateStrategyType(AddToEndStrategy.class) void onSendCaptchaCodeError(ApiError error);

  @StateStrategyType(AddToEndStrategy.class) void onUpdateError(ApiError error);

  @StateStrategyType(AddToEndStrategy.class) void hideSearchProgress();

  @StateStrategyType(AddToEndStrategy.class) void showSearchProgress();

  @StateStrategyType(AddToEndStrategy.class) void onUpdateSuccess();

  @StateStrategyType(AddToEndStrategy.class) void onCleanHistoryError(ApiError error);

  @StateStrategyType(AddToEndStrategy.class) void onCleanHistorySuccess();

  /**
   * The Runnable is kept in the queued command and handed back on replay.
   */
  @StateStrategyType(AddToEndStrategy.class) void sendCaptchaCode(Runnable action, String url);

  @StateStrategyType(AddToEndStrategy.class) void showEmptyView();
}
