// Stand-in for Compose's fixed-value window insets: the values and a name.
package unnamed;

public class RectEntry {
    public final Bounds bounds;
    public final String name;

    public RectEntry(Bounds bounds, String name) {
        this.bounds = bounds;
        this.name = name;
    }
}
