/*
 * Ties every presenter to the shared event bus for its lifetime: it subscribes when the first view
 * attaches and unregisters on destroy. On attach it looks up the class's @Subscribe methods in a
 * class-keyed cache. On a miss it borrows a scan state from a four-slot pool, walks the class and
 * its superclasses by reflection, returns the state to the pool and caches the result. Each method
 * found is then subscribed to the default bus.
 */
package ru.selbedex.fssp.presenter;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;

import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.ThreadMode;

import i6.BaseEvent;

import app.quanovio.view.ProgressView;

import v5.EventBus;
import org.greenrobot.eventbus.Subscribe;
import v5.SubscriberMethod;
import v5.SubscriberMethodFinder;

/**
 * EN: Abstract presenter provides binding by events
 * RU: Абстрактный презентер обеспечивает привязку к системе связи
 */
public abstract class AbsPresenter<T extends ProgressView> extends MvpPresenter<T> {

    /**
     * Final, so no subclass can replace the registration; the matching removal is in onDestroy.
     */
    @Override
    public final void onFirstViewAttach() {
        EventBus eventBus = EventBus.getDefault();
        Class<?> subscriberClass = getClass();
        // Keyed by the concrete presenter class, so only the first presenter of each class pays
        // for the reflection scan below.
        List<SubscriberMethod> subscriberMethods =
                SubscriberMethodFinder.METHOD_CACHE.get(subscriberClass);
        if (subscriberMethods == null) {
            // take a pooled find state if one is free
            SubscriberMethodFinder.FindState findState = null;
            // Four slots guarded by the pool array's lock; the first non-null entry is taken and
            // its slot nulled so no other thread borrows the same state, and if all are empty a
            // new one is built.
            synchronized (SubscriberMethodFinder.FIND_STATE_POOL) {
                for (int i = 0; i < 4; i++) {
                    SubscriberMethodFinder.FindState pooled = SubscriberMethodFinder.FIND_STATE_POOL[i];
                    if (pooled != null) {
                        SubscriberMethodFinder.FIND_STATE_POOL[i] = null;
                        findState = pooled;
                        break;
                    }
                }
            }
            if (findState == null) {
                findState = new SubscriberMethodFinder.FindState();
            }
            findState.clazz = subscriberClass;
            findState.skipSuperClasses = false;

            // Starts at the concrete class and climbs; for JuridicalPresenter it scans
            // JuridicalPresenter, then AbsPresenter, then MvpPresenter and upward until a java.,
            // javax., android. or androidx. class.
            while (findState.clazz != null) {
                Method[] methods;
                try {
                    methods = findState.clazz.getDeclaredMethods();
                } catch (Throwable th) {
                    // getMethods already includes inherited public methods, so once this fallback
                    // is used the superclasses are skipped to avoid scanning them twice.
                    try {
                        methods = findState.clazz.getMethods();
                    } catch (LinkageError error) {
                        throw new EventBusException("Could not inspect methods of " + findState.clazz.getName()
                                + ". Please make this class visible to EventBus annotation processor to avoid reflection.",
                                error);
                    }
                    findState.skipSuperClasses = true;
                }
                for (Method method : methods) {
                    int modifiers = method.getModifiers();
                    // public, and neither abstract, static, bridge nor synthetic
                    if ((modifiers & 1) != 0 && (modifiers & 0x1448) == 0) {
                        Class<?>[] parameterTypes = method.getParameterTypes();
                        // Only methods with a single parameter qualify, and that parameter's type
                        // becomes the event type.
                        if (parameterTypes.length == 1) {
                            Subscribe subscribe = method.getAnnotation(Subscribe.class);
                            if (subscribe != null) {
                                Class<?> eventType = parameterTypes[0];
                                boolean add = true;
                                // The first method seen for an event type is added without a
                                // check, and the map remembers it.
                                Object existing = findState.anyMethodByEventType.put(eventType, method);
                                if (existing != null) {
                                    if (existing instanceof Method) {
                                        if (!findState.checkAddWithMethodSignature((Method) existing, eventType)) {
                                            throw new IllegalStateException();
                                        }
                                        // Swaps the stored method for the find state as a marker,
                                        // so later methods of this type are checked alone without
                                        // the first one being checked again.
                                        findState.anyMethodByEventType.put(eventType, findState);
                                    }
                                    add = findState.checkAddWithMethodSignature(method, eventType);
                                }
                                if (add) {
                                    ThreadMode threadMode = subscribe.threadMode();
                                    findState.subscriberMethods.add(new SubscriberMethod(method, eventType, threadMode,
                                            subscribe.priority(), subscribe.sticky()));
                                }
                            }
                        }
                    }
                }
                if (findState.skipSuperClasses) {
                    findState.clazz = null;
                } else {
                    findState.clazz = findState.clazz.getSuperclass();
                    String className = findState.clazz.getName();
                    // A superclass in a platform package ends the walk without being scanned.
                    if (className.startsWith("java.") || className.startsWith("javax.")
                            || className.startsWith("android.") || className.startsWith("androidx.")) {
                        findState.clazz = null;
                    }
                }
            }

            // Copied before the reset below, because the state's own list is cleared and reused by
            // the next borrower.
            subscriberMethods = new ArrayList<>(findState.subscriberMethods);
            findState.subscriberMethods.clear();
            findState.anyMethodByEventType.clear();
            findState.subscriberClassByMethodKey.clear();
            findState.methodKeyBuilder.setLength(0);
            findState.clazz = null;
            findState.skipSuperClasses = false;
            // return the find state to the pool
            synchronized (SubscriberMethodFinder.FIND_STATE_POOL) {
                // Goes back into the first empty slot; when all four are full it is dropped.
                for (int i = 0; i < 4; i++) {
                    if (SubscriberMethodFinder.FIND_STATE_POOL[i] == null) {
                        SubscriberMethodFinder.FIND_STATE_POOL[i] = findState;
                        break;
                    }
                }
            }
            // Thrown before caching, so a class with no handlers is scanned again, and throws
            // again, on every attach.
            if (subscriberMethods.isEmpty()) {
                throw new EventBusException("Subscriber " + subscriberClass
                        + " and its super classes have no public methods with the @Subscribe annotation");
            }
            SubscriberMethodFinder.METHOD_CACHE.put(subscriberClass, subscriberMethods);
        }
        // Each method is subscribed while holding the bus's monitor, so other code that locks the
        // bus sees either all of them or none.
        synchronized (eventBus) {
            for (SubscriberMethod subscriberMethod : subscriberMethods) {
                eventBus.subscribe(this, subscriberMethod);
            }
        }
    }

    @Override
    public final void onDestroy() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseEvent ignored) {
    }
}
