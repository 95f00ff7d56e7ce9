/*
 * Completes the add-subscription check for the add presenter. On each path it hides the add
 * progress and resets checkLoading before the view is told.
 */
package app.presenter.callback;

import ru.selbedex.fssp.presenter.SubscriptionAddPresenter;

import app.quanovio.view.ErrorSuccessCallback;

import app.error.ApiError;

public final class SubscriptionAddCheckCallback implements ErrorSuccessCallback<Boolean> {
    public final SubscriptionAddPresenter presenter;

    public SubscriptionAddCheckCallback(SubscriptionAddPresenter subscriptionAddPresenter) {
        this.presenter = subscriptionAddPresenter;
    }

    @Override
    public final void onError(ApiError apiError) {
        this.presenter.getViewState().hideAddSubscriptionProgress();
        this.presenter.checkLoading = false;
        this.presenter.getViewState().onAddSubscriptionError(apiError);
    }

    @Override
    public final void onSuccess(Boolean bool) {
        this.presenter.getViewState().hideAddSubscriptionProgress();
        this.presenter.checkLoading = false;
        // As in SearchResultSubscribeCallback, a success writes
        // PREF_IS_CHECK_SUBSCRIPTION_COMPLETE as false. The Boolean result is ignored, so a false
        // value still takes this path.
        this.presenter.preferences.putBoolean("PREF_IS_CHECK_SUBSCRIPTION_COMPLETE", false);
        this.presenter.getViewState().onAddSubscriptionSuccess();
    }
}
