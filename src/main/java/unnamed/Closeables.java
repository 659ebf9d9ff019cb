package unnamed;

import java.io.Closeable;

/** kotlin's closeFinally (the close at the end of use { }). */
public final class Closeables {
    private Closeables() {
    }

    public static void closeFinally(Closeable closeable, Throwable cause) {
        kotlin.io.CloseableKt.closeFinally(closeable, cause);
    }
}
