/*
 * Delivers the subscription list to the subscription presenter's view from an RxJava single. Both
 * paths hide loading and reset isLoadingSubscriptions before the view is told.
 */
package app.presenter.callback;

import java.util.List;

import io.reactivex.observers.DisposableSingleObserver;

import ru.selbedex.fssp.presenter.SubscriptionPresenter;

import app.error.ApiError;

public final class SubscriptionsObserver extends DisposableSingleObserver<List> {
    public final SubscriptionPresenter presenter;

    public SubscriptionsObserver(SubscriptionPresenter subscriptionPresenter) {
        this.presenter = subscriptionPresenter;
    }

    @Override
    public final void onError(Throwable throwable) {
        // The view always receives ApiError.DEFAULT, and the throwable's detail reaches only the
        // log.
        timber.log.Timber.e(new Exception(a0.ErrorText.append(throwable, new StringBuilder("getSubscriptions() error: "))));
        this.presenter.getViewState().hideLoading();
        this.presenter.isLoadingSubscriptions = false;
        this.presenter.getViewState().onSubscriptionsLoadError(ApiError.DEFAULT);
    }

    @Override
    public final void onSuccess(List list) {
        this.presenter.getViewState().hideLoading();
        this.presenter.isLoadingSubscriptions = false;
        // An empty list is passed on as a normal load.
        this.presenter.getViewState().onSubscriptionsLoaded(list);
    }
}
