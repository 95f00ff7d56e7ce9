/*
 * Callbacks for the subscriptions list: the loaded items or an ApiError, plus work-progress and
 * loading indicators.
 */
package app.quanovio.view;

import java.util.List;

import app.error.ApiError;

import ru.selbedex.fssp.data.entity.SubscriptionItem;

public interface SubscriptionsView extends ProgressView{
    void hideWorkProgress();

    void showWorkProgress();
    void onSubscriptionsLoadError(ApiError error);

    void onSubscriptionsLoaded(List<SubscriptionItem> subscriptions);
}
