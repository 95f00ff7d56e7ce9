/*
 * Declares what a subscription search screen is told by its presenter: results with a total count,
 * captcha challenges and refreshes, captcha code outcomes, subscription deletion outcomes, and a
 * work progress indicator kept apart from ProgressView's loading one. Every method uses
 * AddToEndStrategy, so each call is queued and replayed in order.
 */
package app.quanovio.view;

import java.util.List;

import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import app.error.ApiError;
import app.data.model.SearchResult;
import ru.selbedex.fssp.data.remote.response.CaptchaResponse;

public interface SubscriptionView extends ProgressView {

  /**
   * @param items список того что находим
   * */
  @StateStrategyType(AddToEndStrategy.class) void onSearchSuccess(List<SearchResult> items, int total);

  @StateStrategyType(AddToEndStrategy.class) void hideWorkWithSubscriptionProgress();

  @StateStrategyType(AddToEndStrategy.class) void onDeleteSubscriptionSuccess();

  @StateStrategyType(AddToEndStrategy.class) void onDeleteSubscriptionError(ApiError error);

  @StateStrategyType(AddToEndStrategy.class) void onUpdateCaptchaSuccess(CaptchaResponse response);

  @StateStrategyType(AddToEndStrategy.class) void onUpdateCaptchaError(ApiError error);

  /**
   * A search failure that carries a CaptchaResponse instead of an ApiError.
   */
  @StateStrategyType(AddToEndStrategy.class) void onSearchErrorCaptcha(CaptchaResponse response);

  @StateStrategyType(AddToEndStrategy.class) void onSendCaptchaCodeError(ApiError error);

  @StateStrategyType(AddToEndStrategy.class) void onSearchError(ApiError error);

  /**
   * The view state passes this value on unchanged.
   */
  @StateStrategyType(AddToEndStrategy.class) void onSendCaptchaCodeSuccess(int requestType);

  @StateStrategyType(AddToEndStrategy.class) void showWorkWithSubscriptionProgress();
}
