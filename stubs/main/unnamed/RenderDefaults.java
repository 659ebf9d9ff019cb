// Stand-in for the default render mode.
package unnamed;

public final class RenderDefaults {
    public static final int MODE = 0;

    private RenderDefaults() {
    }
}
