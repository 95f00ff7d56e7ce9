/*
 * Delivers the result of a region lookup to the add-subscription view. It hides loading, resets
 * the presenter's loading field, then passes on either the error or the region code.
 */
package app.presenter.callback;

import ru.selbedex.fssp.presenter.SubscriptionAddPresenter;

import app.quanovio.view.ErrorSuccessCallback;

import app.error.ApiError;

/**
 * Finishes the add-subscription screen's region lookup. It clears loading on both outcomes so that
 * a new lookup can start.
 */
public final class SubscriptionAddLocationCallback implements ErrorSuccessCallback<Integer> {
    public final SubscriptionAddPresenter presenter;

    public SubscriptionAddLocationCallback(SubscriptionAddPresenter subscriptionAddPresenter) {
        this.presenter = subscriptionAddPresenter;
    }

    @Override
    public final void onError(ApiError apiError) {
        this.presenter.getViewState().hideLoading();
        this.presenter.loading = false;
        this.presenter.getViewState().onGetLocationError(apiError);
    }

    @Override
    public final void onSuccess(Integer num) {
        this.presenter.getViewState().hideLoading();
        this.presenter.loading = false;
        // The Integer is forwarded unchanged, and a null or unexpected code is not filtered here.
        this.presenter.getViewState().onGetLocationSuccess(num);
    }
}
