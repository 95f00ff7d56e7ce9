/*
 * Supplies Retrofit converters for raw OkHttp bodies and for responses whose content is thrown
 * away. requestBodyConverter accepts any RequestBody subtype and sends it unchanged.
 * responseBodyConverter picks a converter by exact type, either ResponseBody, Void or kotlin.Unit,
 * and returns null for every other type so that Retrofit asks the next factory. The converters are
 * stateless singletons held in INSTANCE fields, and the only mutable state is checkForKotlinUnit.
 */
package retrofit2;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import javax.annotation.Nullable;

import kotlin.Unit;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.Buffer;
import retrofit2.http.Streaming;

public final class a_2 extends Converter.Factory {
    /**
     * Starts true and is cleared once kotlin.Unit proves to be absent at run time. After that,
     * Unit responses are no longer matched.
     */
    public boolean checkForKotlinUnit = true;

    @Nullable
    @Override
    public final Converter requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // Only types assignable to RequestBody are handled, passed through unchanged by
        // RequestBodyConverter; null means this class offers no converter.
        if (RequestBody.class.isAssignableFrom(Utils.getRawType(type))) {
            return RequestBodyConverter.INSTANCE;
        }
        return null;
    }

    @Nullable
    @Override
    public final Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Exact match only: with Streaming the body is passed on unread by
        // StreamingResponseBodyConverter, otherwise BufferingResponseBodyConverter buffers it fully.
        if (type == ResponseBody.class) {
            return Utils.isAnnotationPresent(annotations, Streaming.class) ? StreamingResponseBodyConverter.INSTANCE : BufferingResponseBodyConverter.INSTANCE;
        }
        // Void is matched exactly. The body is closed unread and the call yields null.
        if (type == Void.class) {
            return VoidResponseBodyConverter.INSTANCE;
        }
        // checkForKotlinUnit turns false the first time kotlin.Unit cannot be loaded, so later
        // calls skip the lookup.
        if (checkForKotlinUnit) {
            try {
                // Referring to Unit.class throws NoClassDefFoundError when the Kotlin runtime is
                // not on the class path, which is why the comparison sits inside a try.
                if (type == Unit.class) {
                    return UnitResponseBodyConverter.INSTANCE;
                }
            } catch (NoClassDefFoundError ignored) {
                checkForKotlinUnit = false;
            }
        }
        return null;
    }

    public static final class VoidResponseBodyConverter implements Converter {
        public static final VoidResponseBodyConverter INSTANCE = new VoidResponseBodyConverter();

        @Override
        public final Object convert(Object value) throws IOException {
            ((ResponseBody) value).close();
            return null;
        }
    }

    public static final class RequestBodyConverter implements Converter {
        public static final RequestBodyConverter INSTANCE = new RequestBodyConverter();

        @Override
        public final Object convert(Object value) throws IOException {
            // This is a plain cast, so the request sends the caller's own body object, neither
            // copied nor serialized.
            return (RequestBody) value;
        }
    }

    public static final class StreamingResponseBodyConverter implements Converter {
        public static final StreamingResponseBodyConverter INSTANCE = new StreamingResponseBodyConverter();

        @Override
        public final Object convert(Object value) throws IOException {
            // The live body is returned without buffering. This converter never reads or closes
            // it, so the caller must do both.
            return (ResponseBody) value;
        }
    }

    public static final class BufferingResponseBodyConverter implements Converter {
        public static final BufferingResponseBodyConverter INSTANCE = new BufferingResponseBodyConverter();

        @Override
        public final Object convert(Object o) throws IOException {
            ResponseBody value = (ResponseBody) o;
            try {
                Buffer buffer = new Buffer();
                // readAll drains the whole source into memory, so a large body is held at full
                // size. The new body keeps the original content type and length.
                value.source().readAll(buffer);
                MediaType contentType = value.contentType();
                long contentLength = value.contentLength();
                return ResponseBody.create(contentType, contentLength, buffer);
            } finally {
                // The original body is closed even when reading fails. The buffered copy returned
                // above stays readable after the network stream is gone.
                value.close();
            }
        }
    }

    public static final class ToStringConverter implements Converter {
        public static final ToStringConverter INSTANCE = new ToStringConverter();

        @Override
        public final Object convert(Object value) throws IOException {
            return value.toString();
        }
    }

    public static final class UnitResponseBodyConverter implements Converter {
        public static final UnitResponseBodyConverter INSTANCE = new UnitResponseBodyConverter();

        @Override
        public final Object convert(Object value) throws IOException {
            ((ResponseBody) value).close();
            // The body is closed and Unit.INSTANCE is returned instead of null.
            return Unit.INSTANCE;
        }
    }
}
