/*
 * Finishes a request, issued by SubscriptionCountObserver, to remove every subscription on the
 * server, and then runs the follow-up Runnable whatever happened. Only a response whose
 * isSuccess() is true writes PREF_IS_CHECK_SUBSCRIPTION_COMPLETE as true. After an error or a
 * failed response, that preference is left unchanged.
 */
package app.presenter.callback;

import io.reactivex.observers.DisposableSingleObserver;

import ru.selbedex.fssp.data.remote.response.BaseResponse;
import ru.selbedex.fssp.presenter.SubscriptionPresenter;

public final class RemoveSubscriptionsObserver extends DisposableSingleObserver<BaseResponse> {
    /**
     * This may be null, and every path checks for that before running it.
     */
    public final Runnable callback;
    public final SubscriptionPresenter presenter;

    public RemoveSubscriptionsObserver(SubscriptionPresenter subscriptionPresenter, Runnable runnable) {
        this.presenter = subscriptionPresenter;
        this.callback = runnable;
    }

    @Override
    public final void onError(Throwable throwable) {
        timber.log.Timber.e(new Exception(a0.ErrorText.append(throwable, new StringBuilder("removeAllSubscriptions() error: "))));
        if (this.callback != null) {
            this.callback.run();
        }
    }

    @Override
    public final void onSuccess(BaseResponse baseResponse) {
        if (baseResponse.isSuccess()) {
            timber.log.Timber.d("removeAllSubscriptions() success");
            this.presenter.preferences.putBoolean("PREF_IS_CHECK_SUBSCRIPTION_COMPLETE", true);
            if (this.callback != null) {
                this.callback.run();
            }
            return;
        }
        // A response with isSuccess() false is logged with its error code and name and is
        // otherwise handled like a thrown error: no preference is written, but the callback still
        // runs.
        timber.log.Timber.d("removeAllSubscriptions() error: code = %s message = %s", baseResponse.getErrorCode(), baseResponse.getErrorName());
        if (this.callback != null) {
            this.callback.run();
        }
    }
}
