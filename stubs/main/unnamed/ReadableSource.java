// Stand-in for Okio's Source as InputStreamSource implements it (byte count first).
package unnamed;

import java.io.Closeable;

public interface ReadableSource extends Closeable {
    long read(long byteCount, SegmentedBuffer sink);

    TimeoutPolicy getTimeout();
}
