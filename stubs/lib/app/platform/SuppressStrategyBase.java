package app.platform;

import java.lang.reflect.Method;

import kotlin.random.Random;
import kotlin.random.b_2;

// Stand-in for Kotlin's internal platform implementations that app.suppress and app.random extend:
// addSuppressed where the platform has it, and the fallback random.
public class SuppressStrategyBase {
    public void addSuppressed(Throwable cause, Throwable exception) {
        // Unlike Kotlin, also swallows addSuppressed's own errors.
        try {
            Method method = Throwable.class.getMethod("addSuppressed", Throwable.class);
            method.invoke(cause, exception);
        } catch (ReflectiveOperationException ignored) {
            // An old platform without suppressed exceptions drops the second one.
        }
    }

    public Random createRandom() {
        return new b_2();
    }
}
