package retrofit2;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import javax.annotation.Nullable;

import annotations.StreamingResponse;
import httpbody.BufferedResponseBody;

public final class a_2 extends retrofit2.f_2.a_2 {
    public boolean a = true;

    @Nullable
    @Override
    public final retrofit2.f_2 a(Type type) {
        // Only types assignable to okhttp3.v_2 are handled, passed through unchanged by b_2; null
        // means this class offers no converter.
        if (okhttp3.v_2.class.isAssignableFrom(b0_2.e(type))) {
            return b_2.a;
        }
        return null;
    }

    @Nullable
    @Override
    public final retrofit2.f_2<okhttp3.w_2, ?> b(Type type, Annotation[] annotations, x_2 retrofit) {
        // Exact match only: with StreamingResponse the body is passed on unread by c, otherwise
        // a_3 buffers it fully.
        if (type == okhttp3.w_2.class) {
            return b0_2.h(annotations, StreamingResponse.class) ? c.a : a_3.a;
        }
        // Void bodies are closed and converted to null.
        if (type == Void.class) {
            return f_2.a;
        }
        // a turns false the first time kotlin.m_2 cannot be loaded, so later calls skip the
        // lookup.
        if (a) {
            try {
                if (type == kotlin.m_2.class) {
                    return e_2.a;
                }
            } catch (NoClassDefFoundError ignored) {
                a = false;
            }
        }
        return null;
    }

    public static final class f_2 implements retrofit2.f_2 {
        public static final f_2 a = new f_2();

        @Override
        public final Object a(Object value) throws IOException {
            ((okhttp3.w_2) value).close();
            return null;
        }
    }

    public static final class b_2 implements retrofit2.f_2 {
        public static final b_2 a = new b_2();

        @Override
        public final Object a(Object value) throws IOException {
            // Pass-through: the value is only cast.
            return (okhttp3.v_2) value;
        }
    }

    public static final class c implements retrofit2.f_2 {
        public static final c a = new c();

        @Override
        public final Object a(Object value) throws IOException {
            return (okhttp3.w_2) value;
        }
    }

    public static final class a_3 implements retrofit2.f_2 {
        public static final a_3 a = new a_3();

        @Override
        public final Object a(Object o) throws IOException {
            okhttp3.w_2 value = (okhttp3.w_2) o;
            // The whole body is copied into memory, so the returned body stays readable after the
            // original is closed; close runs even if reading throws.
            try {
                okio.d_2 buffer = new okio.d_2();
                value.f().l0(buffer);
                okhttp3.q contentType = value.d();
                long contentLength = value.a();
                // Content type and length are carried over from the original body.
                return new BufferedResponseBody(contentType, contentLength, buffer);
            } finally {
                value.close();
            }
        }
    }

    public static final class d_2 implements retrofit2.f_2 {
        public static final d_2 a = new d_2();

        @Override
        public final Object a(Object value) throws IOException {
            return value.toString();
        }
    }

    public static final class e_2 implements retrofit2.f_2 {
        public static final e_2 a = new e_2();

        @Override
        public final Object a(Object value) throws IOException {
            ((okhttp3.w_2) value).close();
            // The body is closed and kotlin.m_2.a is returned instead of null.
            return kotlin.m_2.a;
        }
    }
}
