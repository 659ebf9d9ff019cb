// Join: OkHttp's Http2Connection.Listener, handing each incoming stream to handle().
package unnamed;

import java.io.IOException;
import okhttp3.internal.http2.Http2Connection;
import okhttp3.internal.http2.Http2Stream;

public abstract class StreamResetBase extends Http2Connection.Listener {
    public abstract void handle(StreamHandle handle);

    @Override
    public void onStream(Http2Stream stream) throws IOException {
        handle(new StreamHandle(stream));
    }
}
