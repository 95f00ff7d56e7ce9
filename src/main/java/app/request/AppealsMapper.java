/*
 * Holds two RxJava mapping steps over repository data. The two-argument apply merges fresh
 * notification counts from a server response into stored subscriptions, updating both the list
 * items and the history store. The one-argument apply converts cached Appeal rows into AppealItem
 * objects.
 */
package app.request;

import java.util.ArrayList;
import java.util.List;

import ru.selbedex.fssp.data.entity.AppealItem;
import ru.selbedex.fssp.data.entity.SubscriptionItem;
import ru.selbedex.fssp.data.remote.response.BaseResponse;
import ru.selbedex.fssp.data.remote.response.SubscriptionsUpdateAmountResponse;

import entity.Appeal;

import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;

public final class AppealsMapper implements Function, BiFunction {
    public final ApiRepository mRepository;

    public AppealsMapper(ApiRepository apiRepository) {
        this.mRepository = apiRepository;
    }

    @Override
    public final Object apply(Object subscriptions, Object updateResponse) {
        List list = (List) subscriptions;
        BaseResponse baseResponse = (BaseResponse) updateResponse;
        // Merging runs only when the response succeeded and both the update list and the
        // subscription list are non-empty; otherwise the subscriptions pass through unchanged.
        if (!(baseResponse.data == null || !baseResponse.isSuccess() || ((List) baseResponse.data).isEmpty() || list == null || list.isEmpty())) {
            for (Object item : list) {
                for (Object update : (List) baseResponse.data) {
                    // For each subscription, the first update with the same server ID and a
                    // different amount wins. An update with a matching ID but an equal amount does
                    // not stop the scan. Example: a stored count of 2 and an update amount of 5
                    // writes 5 into both the item and the store.
                    if (((SubscriptionItem) item).getServerSubscriptionId() == ((SubscriptionsUpdateAmountResponse) update).getSubscriptionId() && ((SubscriptionItem) item).getNotificationCount() != ((SubscriptionsUpdateAmountResponse) update).getAmount()) {
                        ((SubscriptionItem) item).setNotificationCount(((SubscriptionsUpdateAmountResponse) update).getAmount());
                        this.mRepository.historyRepository.updateNotificationCount(((SubscriptionItem) item).getNotificationCount(), ((SubscriptionItem) item).getServerSubscriptionId());
                        break;
                    }
                }
            }
        }
        // A null subscription list becomes an empty list, so the next step always gets a non-null
        // value.
        if (list == null) {
            return new ArrayList();
        }
        return list;
    }

    @Override
    public final Object apply(Object value) {
        List<Appeal> appeals = (List) value;
        ArrayList arrayList = new ArrayList();
        if (appeals != null && !appeals.isEmpty()) {
            for (Appeal appeal : appeals) {
                AppealItem pAppealItem = new AppealItem();
                pAppealItem.setId(appeal.id);
                pAppealItem.setName(appeal.name);
                pAppealItem.setParentId(appeal.parentId);
                pAppealItem.setIndex(appeal.indexNumber);
                pAppealItem.setHtml(appeal.html);
                pAppealItem.setImage(appeal.iconUrl);
                arrayList.add(pAppealItem);
            }
        }
        return arrayList;
    }
}
