// Stand-in for the event bus library's SubscriberMethodFinder, written for AbsPresenter, which
// scans subscriber classes itself: it only holds the cache of found handlers, the pool of scan
// states and the scan state with its override check.
package v5;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SubscriberMethodFinder {
    /** Handlers found per subscriber class. */
    public static final Map<Class<?>, List<SubscriberMethod>> METHOD_CACHE = new ConcurrentHashMap<>();
    /** Free scan states, taken and returned under a lock on the array. */
    public static final FindState[] FIND_STATE_POOL = new FindState[4];

    /** The state of one scan, from the subscriber class up through its superclasses. */
    public static class FindState {
        public final List<SubscriberMethod> subscriberMethods = new ArrayList<>();
        public final Map<Class<?>, Object> anyMethodByEventType = new HashMap<>();
        public final Map<String, Class<?>> subscriberClassByMethodKey = new HashMap<>();
        public final StringBuilder methodKeyBuilder = new StringBuilder(128);
        public Class<?> clazz;
        public boolean skipSuperClasses;

        /**
         * True when the method is to be added for the event type: false only when a subclass
         * scanned before has a method of the same name for the same event type, which overrides it.
         */
        public boolean checkAddWithMethodSignature(Method method, Class<?> eventType) {
            methodKeyBuilder.setLength(0);
            methodKeyBuilder.append(method.getName()).append('>').append(eventType.getName());
            String methodKey = methodKeyBuilder.toString();
            Class<?> declaringClass = method.getDeclaringClass();
            Class<?> knownClass = subscriberClassByMethodKey.get(methodKey);
            if (knownClass != null && knownClass != declaringClass && declaringClass.isAssignableFrom(knownClass)) {
                return false;
            }
            subscriberClassByMethodKey.put(methodKey, declaringClass);
            return true;
        }
    }
}
