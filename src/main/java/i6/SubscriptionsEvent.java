package i6;

import java.util.List;

import ru.selbedex.fssp.data.entity.SubscriptionItem;

/**
 * Posted with the subscriptions after their new-record counts were refreshed.
 */
public class SubscriptionsEvent extends BaseEvent {

    /**
     * The list is kept as passed, not copied. Every subscriber sees the same list.
     */
    public final List<SubscriptionItem> subscriptions;

    public SubscriptionsEvent(List<SubscriptionItem> subscriptions) {
        this.subscriptions = subscriptions;
    }
}
