/*
 * Callbacks for adding a subscription: the location lookup result or error, a region update, and
 * the add result with its progress.
 */
package app.quanovio.view;

import app.error.ApiError;

public interface SubscriptionAddView extends ProgressView {

    void onGetLocationSuccess(int code);
    void onUpdateRegion();
    void onGetLocationError(ApiError error);
    void showAddSubscriptionProgress();
    void onAddSubscriptionError(ApiError error);
    void onAddSubscriptionSuccess();
    void hideAddSubscriptionProgress();
}
