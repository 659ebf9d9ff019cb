/*
 * Handler that resets the given stream with the REFUSED_STREAM code and no exception.
 */
package unnamed;

import okhttp3.internal.http2.ErrorCode;

public final class RefusedStreamReset extends StreamResetBase {
    @Override
    public final void handle(StreamHandle handle) {
        handle.reset(ErrorCode.REFUSED_STREAM, null);
    }
}
