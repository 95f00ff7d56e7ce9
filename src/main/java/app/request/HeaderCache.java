/*
 * Storage contract for search history, subscriptions with their notification counts, and appeal
 * categories. Appeal categories, history lines and history headers are read as RxJava Singles,
 * while the other methods return or write directly. saveHistoryItems and saveHistory each take the
 * search type, the search parameter map and the result items together.
 */
package app.request;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.data.model.SearchResult;
import ru.selbedex.fssp.data.entity.HistoryHeader;

import entity.Appeal;
import h6.HistoryLine;
import h6.Payment;

import io.reactivex.Single;

public interface HeaderCache {
    Boolean saveHistoryItems(int type, List<SearchResult> items, Map<String, String> map);

    void deleteHeader(long headerId);

    void deleteSubscriptionByServerId(long serverId);

    String getSearchType(int typeSearch);

    Single<List<Appeal>> getAppealCategories();

    Single<List<HistoryLine>> getHistoryLines(long headerId);

    int getHistoryCount();

    Single<List<HistoryHeader>> getHistory(int type);

    int getSubscriptionCount();

    int getNotificationCount(long subscriptionId);

    List<Payment> getSubscriptions();

    void saveAppealCategories(ArrayList<Appeal> categories);

    void deleteHistoryByType(String type);

    void saveSubscription(Payment payment);

    void saveSubscriptions(List<Payment> subscriptions);

    HistoryHeader saveHistory(HistoryHeader header, Map<String, String> params, int typeSearch, ArrayList<SearchResult> items);

    /**
     * The new count comes first and the subscription ID second.
     */
    void updateNotificationCount(int count, long subscriptionId);

    void clearHistory();

    void clearAppeals();
}
