/*
 * Receives the combined subscription list built in ApiRepository.checkSubscriptionNotifications
 * and broadcasts it as a SubscriptionsEvent. A failure is only logged; no event is posted and no
 * caller is told.
 */
package app.request;

import i6.SubscriptionsEvent;

import java.util.List;

public final class SubscriptionNotificationObserver extends io.reactivex.observers.DisposableSingleObserver {

    @Override
    public void onError(Throwable e) {
        String functionName = "checkSubscriptionNotificationCount() error: ";
        String msg = a0.ErrorText.append(e, new StringBuilder(functionName));
        Exception exception = new Exception(msg);
        timber.log.Timber.e(exception);
    }

    @Override
    public void onSuccess(Object obj) {
        final List subItems = (List) obj;
        // Listeners get the list through the event bus rather than a callback, since this observer
        // holds no callback.
        v5.EventBus.getDefault().post(new SubscriptionsEvent(subItems));
        Object[] os = new Object[0];
        timber.log.Timber.d("checkSubscriptionNotificationCount() success", os);
    }
}
