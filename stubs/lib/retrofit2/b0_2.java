package retrofit2;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

// Stand-in for Retrofit's internal type helpers as retrofit2.a_2 calls them; hands on to Retrofit's own.
public final class b0_2 {
    private b0_2() {
    }

    public static Class<?> e(Type type) {
        return Utils.getRawType(type);
    }

    public static boolean h(Annotation[] annotations, Class<? extends Annotation> annotationClass) {
        return Utils.isAnnotationPresent(annotations, annotationClass);
    }
}
