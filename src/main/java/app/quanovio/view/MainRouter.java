/*
 * The navigation calls that screens make on the host activity. Each call names a destination and
 * passes the data that destination needs, such as a result row, a subscription, an appeal or a
 * history header.
 */
package app.quanovio.view;

import java.util.List;
import java.util.Map;

import app.data.model.SearchResult;
import ru.selbedex.fssp.data.entity.AppealItem;
import ru.selbedex.fssp.data.entity.HistoryHeader;
import ru.selbedex.fssp.data.entity.SubscriptionItem;

/**
 * The screens' way to the main activity, which switches between them.
 */
public interface MainRouter {
    void showHistory(List<?> objects, int historyType);

    void loadHistoryDetails(HistoryHeader header);

    /**
     * The row count limit, the grouped rows and the search parameters arrive together in one call.
     */
    void showResults(int recordsLimited, List<?> searchResultGroupedItems, Map<?, ?> params);

    void showInformation(SearchResult searchResultItem);

    void showAddSubscription();

    void showSubscribeTab();

    void showSettings();

    void showPayment(SearchResult item);

    void showSubscribeInfo(SubscriptionItem subscriptionItem);

    void refreshNotifications();

    void showAppealDetail(AppealItem appealItem);
}
