/*
 * Adapts a blocking InputStream to the segmented-buffer source interface. Bytes are copied
 * straight into the sink's writable segment, and the timeout policy is checked before each read.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public final class InputStreamSource implements ReadableSource {
    public final InputStream stream;
    public final TimeoutPolicy timeout;

    public InputStreamSource(InputStream stream, TimeoutPolicy timeout) {
        this.stream = stream;
        this.timeout = timeout;
    }

    @Override
    public final TimeoutPolicy getTimeout() {
        return this.timeout;
    }

    @Override
    public final void close() throws IOException {
        this.stream.close();
    }

    @Override
    public final long read(long byteCount, SegmentedBuffer sink) {
        try {
            // A request of zero returns 0 without touching the stream; a negative one is reported
            // through ErrorLog.fail.
            if (byteCount == 0) {
                return 0L;
            }
            if (byteCount < 0) {
                ErrorLog.fail(Messages.withValue(byteCount, "byteCount < 0: "));
                return 0L;
            }
            try {
                this.timeout.throwIfReached();
                BufferSegment segmentWritableSegment = sink.writableSegment(1);
                // A read never crosses the 8192-byte segment capacity. With a limit of 8000 and a
                // request of 1000, at most 192 bytes are read, so callers can get fewer bytes than
                // they asked for.
                int iMin = (int) Math.min(byteCount, 8192 - segmentWritableSegment.limit);
                int i = this.stream.read(segmentWritableSegment.data, segmentWritableSegment.limit, iMin);
                if (i != -1) {
                    segmentWritableSegment.limit += i;
                    sink.size += (long) i;
                    return (long) i;
                } else if (segmentWritableSegment.pos != segmentWritableSegment.limit) {
                    return -1L;
                } else {
                    sink.head = segmentWritableSegment.pop();
                    SegmentRecycler.recycle(segmentWritableSegment);
                    return -1L;
                }
            } catch (AssertionError e) {
                // Socket-related assertion errors come out as IOException; other ones propagate
                // unchanged.
                if (ErrorUtils.isSocketError(e)) {
                    throw new IOException(e);
                }
                throw e;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final String toString() {
        return "source(" + this.stream + ')';
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
