// Stand-in for the TV (leanback) style.
package unnamed;

public final class TvStyles {
    public static final StyleValue STANDARD = new StyleValue("tv");

    private TvStyles() {
    }
}
