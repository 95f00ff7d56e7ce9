package app.presenter.callback;

import io.reactivex.observers.c;

import ru.selbedex.fssp.data.remote.response.BaseResponse;
import ru.selbedex.fssp.presenter.SubscriptionPresenter;

/**
 * Ends the server removal. The callback runs whether the removal succeeded, failed or errored, so
 * the calling flow always continues.
 */
public final class RemoveSubscriptionsObserver extends c<BaseResponse> {
    public final Runnable callback;
    public final SubscriptionPresenter presenter;

    public RemoveSubscriptionsObserver(SubscriptionPresenter subscriptionPresenter, Runnable runnable) {
        this.presenter = subscriptionPresenter;
        this.callback = runnable;
    }

    @Override
    public final void onError(Throwable throwable) {
        e7.a_2.a(new Exception(a0.c.a(throwable, new StringBuilder("removeAllSubscriptions() error: "))));
        if (this.callback != null) {
            this.callback.run();
        }
    }

    @Override
    public final void onSuccess(BaseResponse baseResponse) {
        if (baseResponse.isSuccess()) {
            e7.a_2.a.a("removeAllSubscriptions() success", new Object[0]);
            // The check-complete preference is set to true only on confirmed success.
            this.presenter.preferences.putBoolean("PREF_IS_CHECK_SUBSCRIPTION_COMPLETE", true);
            if (this.callback != null) {
                this.callback.run();
            }
            return;
        }
        e7.a_2.a.a("removeAllSubscriptions() error: code = %s message = %s", baseResponse.getErrorCode(), baseResponse.getErrorName());
        if (this.callback != null) {
            this.callback.run();
        }
    }
}
