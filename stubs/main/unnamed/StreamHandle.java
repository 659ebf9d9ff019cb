// Join: an incoming OkHttp HTTP/2 stream as RefusedStreamReset handles it; reset closes the real stream.
package unnamed;

import java.io.IOException;
import okhttp3.internal.http2.ErrorCode;
import okhttp3.internal.http2.Http2Stream;

public class StreamHandle {
    public final Http2Stream stream;

    public StreamHandle(Http2Stream stream) {
        this.stream = stream;
    }

    public void reset(ErrorCode code, IOException cause) {
        try {
            stream.close(code, cause);
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }
}
