// Stand-in for Okio's zip extra-field walk: each record's header id and data size go to the handler; unread data is skipped.
package unnamed;

import java.io.IOException;
import java.io.UncheckedIOException;
import kotlin.jvm.functions.Function2;

public final class ExtraFields {
    private ExtraFields() {
    }

    public static void forEach(ByteSource input, int extraSize, Function2<Object, Object, Object> handler) {
        long remaining = extraSize;
        while (remaining != 0L) {
            if (remaining < 4) {
                Failures.raise("bad zip: truncated header in extra field");
            }
            int headerId = input.readShortLe();
            long dataSize = input.readShortLe();
            remaining -= 4;
            if (remaining < dataSize) {
                Failures.raise("bad zip: truncated value in extra field");
            }
            try {
                input.source.require(dataSize);
            } catch (IOException e) {
                // A source that runs short fails here as an UncheckedIOException, while in Okio
                // the EOFException from require propagates unwrapped.
                throw new UncheckedIOException(e);
            }
            long sizeBefore = input.source.getBuffer().size();
            handler.invoke(headerId, dataSize);
            long fieldRemaining = dataSize + input.source.getBuffer().size() - sizeBefore;
            if (fieldRemaining < 0) {
                Failures.raise("unsupported zip: too many bytes processed for " + headerId);
            } else if (fieldRemaining > 0) {
                input.skip(fieldRemaining);
            }
            remaining -= dataSize;
        }
    }
}
