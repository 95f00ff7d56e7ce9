/*
 * RxJava map step that ignores its input, writes a notification count for one subscription to the
 * history store and then emits true, so it can follow any upstream value in a chain.
 */
package app.request;

import io.reactivex.functions.Function;

public final class NotificationCountSetter implements Function {
    public final ApiRepository mRepository;
    public final long mSubscriptionId;
    public final int mCount;

    public NotificationCountSetter(ApiRepository apiRepository, long subscriptionId) {
        this.mRepository = apiRepository;
        this.mSubscriptionId = subscriptionId;
        // mCount is always 0, so apply resets this subscription's count to zero.
        this.mCount = 0;
    }

    @Override
    public final Object apply(Object value) {
        this.mRepository.historyRepository.updateNotificationCount(this.mCount, this.mSubscriptionId);
        return true;
    }
}
