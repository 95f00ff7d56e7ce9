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

/**
 * Local store for search history, appeal categories, subscriptions and their notification counts.
 */
public interface HeaderCache {
    Boolean saveHistoryItems(int type, List<SearchResult> items, Map<String, String> map);

    void deleteAppealByServerId(long parseLong);

    void deleteSubscriptionByServerId(long parseLong);

    String getAppealStatusText(int appealPaymentStatus);

    Single<List<Appeal>> getAppealCategories();

    Single<List<HistoryLine>> getAppeals(long payId);

    int getCategoryCount();

    Single<List<HistoryHeader>> getHistory(int type);

    int getItemCount();

    /**
     * Callers treat a negative result as zero.
     */
    int getNotificationCount(long id);

    List<Payment> getSubscriptions();

    void saveAppealCategories(ArrayList<Appeal> categories);

    void saveSearchQuery(String query);

    void saveSubscription(Payment payment);

    void saveSubscriptions(List<Payment> subscriptions);

    HistoryHeader saveHistory(HistoryHeader data, Map<String, String> mParams, int i, ArrayList<SearchResult> arrayList);

    /**
     * The count comes first, then the subscription's server ID.
     */
    void updateNotificationCount(int count, long id);

    void clearAppealCategories();

    void clearAppeals();
}
