/*
 * Reports whether adding a subscription from the results screen worked. On each path it hides the
 * add progress and resets isLoading before telling the view.
 */
package app.presenter.callback;

import ru.selbedex.fssp.presenter.SearchResultPresenter;

import app.quanovio.view.ErrorSuccessCallback;

import app.error.ApiError;

/**
 * Completes adding a subscription from the results screen. isLoading is cleared on both paths.
 */
public final class SearchResultSubscribeCallback implements ErrorSuccessCallback<Boolean> {
    public final SearchResultPresenter presenter;

    public SearchResultSubscribeCallback(SearchResultPresenter searchResultPresenter) {
        this.presenter = searchResultPresenter;
    }

    @Override
    public final void onError(ApiError apiError) {
        this.presenter.getViewState().hideAddSubscriptionProgress();
        this.presenter.isLoading = false;
        this.presenter.getViewState().addSubscriptionError(apiError);
    }

    @Override
    public final void onSuccess(Boolean bool) {
        this.presenter.getViewState().hideAddSubscriptionProgress();
        this.presenter.isLoading = false;
        // A success writes PREF_IS_CHECK_SUBSCRIPTION_COMPLETE as false, the opposite of what
        // RemoveSubscriptionsObserver writes, before the view hears of it. The Boolean payload
        // itself is never read.
        this.presenter.preferences.putBoolean("PREF_IS_CHECK_SUBSCRIPTION_COMPLETE", false);
        this.presenter.getViewState().addSubscriptionSuccess();
    }
}
