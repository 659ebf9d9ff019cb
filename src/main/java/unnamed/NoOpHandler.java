/*
 * A single shared ReleaseHandler whose onRelease does nothing when called.
 */
package unnamed;

public final class NoOpHandler extends ReleaseHandler {
    public static final NoOpHandler INSTANCE = new NoOpHandler();

    @Override
    public final void onRelease() {
    }
}
