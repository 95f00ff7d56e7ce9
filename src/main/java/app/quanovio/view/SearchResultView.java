/*
 * Declares callbacks for adding a subscription: show or hide progress, then report success or an
 * ApiError.
 */
package app.quanovio.view;

import app.error.ApiError;

public interface SearchResultView extends ProgressView {
    void addSubscriptionError(ApiError apiError);

    void addSubscriptionSuccess();

    void hideAddSubscriptionProgress();

    void showAddSubscriptionProgress();
}
