// Join: an Okio BufferedSource read the zip way, 64-bit and 16-bit fields little-endian.
package unnamed;

import java.io.IOException;
import java.io.UncheckedIOException;
import okio.BufferedSource;

public class ByteSource {
    public final BufferedSource source;

    public ByteSource(BufferedSource source) {
        this.source = source;
    }

    /**
     * Little-endian, unlike Okio's big-endian readLong.
     */
    public long readLong() {
        try {
            return source.readLongLe();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int readIntLe() {
        try {
            return source.readIntLe();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int readShortLe() {
        try {
            // Unsigned 0..65535, unlike Okio's signed readShortLe.
            return source.readShortLe() & 0xffff;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void skip(long byteCount) {
        try {
            source.skip(byteCount);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
