package httpbody;

import okhttp3.q;
import okhttp3.w_2;
import okio.d_2;

// Stand-in for OkHttp's in-memory response body that retrofit2.a_2 builds from a buffered body.
public final class BufferedResponseBody extends w_2 {
    private final q contentType;
    private final long contentLength;
    private final d_2 buffer;

    public BufferedResponseBody(q contentType, long contentLength, d_2 buffer) {
        this.contentType = contentType;
        this.contentLength = contentLength;
        this.buffer = buffer;
    }

    @Override
    public d_2 f() {
        return buffer;
    }

    @Override
    public q d() {
        return contentType;
    }

    @Override
    public long a() {
        return contentLength;
    }

    @Override
    public void close() {
        buffer.reset();
    }
}
