package retrofit2;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

// Stand-in for Retrofit's converter in the shape retrofit2.a_2 uses: a(value) converts; its
// factory offers a request converter a(type) and a response converter b(...), null when it has none.
public interface f_2<F, T> {
    T a(F value) throws IOException;

    abstract class a_2 {
        public f_2 a(Type type) {
            return null;
        }

        public f_2<okhttp3.w_2, ?> b(Type type, Annotation[] annotations, x_2 retrofit) {
            return null;
        }
    }
}
