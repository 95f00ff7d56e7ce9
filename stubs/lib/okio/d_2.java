package okio;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

// Stand-in for okio's Buffer in the shape retrofit2.a_2 uses: bytes in memory; l0(sink) moves them
// all to sink and answers how many.
public final class d_2 extends ByteArrayOutputStream {
    public long l0(d_2 sink) throws IOException {
        long count = size();
        writeTo(sink);
        reset();
        return count;
    }
}
