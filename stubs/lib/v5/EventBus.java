// Stand-in for the event bus library's EventBus, written for this app's callers: AbsPresenter
// subscribes the handlers it finds one by one and unregisters on destroy, and the app posts its
// events with getDefault().post(event). A working bus: post hands the event to every handler whose
// event type is assignable from the event's class; ThreadMode.MAIN handlers run on the main
// looper, at once when posted from the main thread, otherwise through a Handler; other modes run
// on the posting thread.
package v5;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.ThreadMode;

public class EventBus {
    private static volatile EventBus defaultInstance;

    private final List<Subscription> subscriptions = new ArrayList<>();
    private Handler mainHandler;

    public static EventBus getDefault() {
        EventBus instance = defaultInstance;
        if (instance == null) {
            synchronized (EventBus.class) {
                instance = defaultInstance;
                if (instance == null) {
                    instance = new EventBus();
                    defaultInstance = instance;
                }
            }
        }
        return instance;
    }

    /** Adds one handler of the subscriber; a handler already added is refused. */
    public synchronized void subscribe(Object subscriber, SubscriberMethod subscriberMethod) {
        for (Subscription subscription : subscriptions) {
            if (subscription.subscriber == subscriber && subscription.method.method.equals(subscriberMethod.method)) {
                throw new EventBusException("Subscriber " + subscriber.getClass() + " already registered to event "
                        + subscriberMethod.eventType);
            }
        }
        int index = 0;
        while (index < subscriptions.size() && subscriptions.get(index).method.priority >= subscriberMethod.priority) {
            index++;
        }
        // The sticky flag is ignored: EventBus would hand a stored sticky event to the new
        // handler.
        subscriptions.add(index, new Subscription(subscriber, subscriberMethod));
    }

    /** Removes every handler of the subscriber; an event already on its way to it is dropped. */
    public synchronized void unregister(Object subscriber) {
        for (int i = subscriptions.size() - 1; i >= 0; i--) {
            Subscription subscription = subscriptions.get(i);
            if (subscription.subscriber == subscriber) {
                subscription.active = false;
                subscriptions.remove(i);
            }
        }
    }

    public void post(Object event) {
        List<Subscription> receivers = new ArrayList<>();
        synchronized (this) {
            for (Subscription subscription : subscriptions) {
                if (subscription.method.eventType.isAssignableFrom(event.getClass())) {
                    receivers.add(subscription);
                }
            }
        }
        boolean onMainThread = Looper.myLooper() == Looper.getMainLooper();
        for (Subscription subscription : receivers) {
            // BACKGROUND, ASYNC and MAIN_ORDERED handlers run inline here, while EventBus moves
            // them to other threads or queues them.
            if (subscription.method.threadMode == ThreadMode.MAIN && !onMainThread) {
                mainHandler().post(() -> deliver(subscription, event));
            } else {
                deliver(subscription, event);
            }
        }
    }

    private synchronized Handler mainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    private static void deliver(Subscription subscription, Object event) {
        if (!subscription.active) {
            return;
        }
        try {
            subscription.method.method.invoke(subscription.subscriber, event);
        } catch (InvocationTargetException e) {
            Log.e("EventBus", "Could not dispatch event " + event.getClass() + " to " + subscription.subscriber.getClass(),
                    e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("Unexpected exception", e);
        }
    }

    private static final class Subscription {
        final Object subscriber;
        final SubscriberMethod method;
        volatile boolean active = true;

        Subscription(Object subscriber, SubscriberMethod method) {
            this.subscriber = subscriber;
            this.method = method;
        }
    }
}
