/*
 * Completes a subscription request for the splash presenter and always hides its loading indicator
 * at the end. A successful response writes PREF_IS_SUBSCRIPTIONS_SUCCESS_IMPORTED as true, while a
 * failed response or a thrown error is only logged.
 */
package app.presenter.callback;

import io.reactivex.observers.DisposableSingleObserver;

import ru.selbedex.fssp.data.remote.response.BaseResponse;
import ru.selbedex.fssp.presenter.SplashPresenter;

public final class SplashSubscriptionsObserver extends DisposableSingleObserver<BaseResponse> {
    public final SplashPresenter presenter;

    public SplashSubscriptionsObserver(SplashPresenter splashPresenter) {
        this.presenter = splashPresenter;
    }

    @Override
    public final void onError(Throwable throwable) {
        timber.log.Timber.e(new Exception(a0.ErrorText.append(throwable, new StringBuilder("removeAllSubscriptions() error: "))));
        this.presenter.getViewState().hideLoading();
    }

    @Override
    public final void onSuccess(BaseResponse baseResponse) {
        if (baseResponse.isSuccess()) {
            timber.log.Timber.d("removeAllSubscriptions() success");
            this.presenter.preferences.putBoolean("PREF_IS_SUBSCRIPTIONS_SUCCESS_IMPORTED", true);
        } else {
            // The failure code and name go only to the log. The view is not told, and loading is
            // still hidden below.
            timber.log.Timber.d("removeAllSubscriptions() error: code = %s message = %s", baseResponse.getErrorCode(), baseResponse.getErrorName());
        }
        // This call sits after the branch so that both response outcomes hide loading.
        this.presenter.getViewState().hideLoading();
    }
}
