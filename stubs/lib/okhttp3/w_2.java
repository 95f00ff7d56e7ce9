package okhttp3;

import java.io.Closeable;

// Stand-in for OkHttp's response body in the shape retrofit2.a_2 uses: f() its source, d() its
// content type, a() its length; close() releases it.
public abstract class w_2 implements Closeable {
    public abstract okio.d_2 f();

    public abstract q d();

    public abstract long a();
}
