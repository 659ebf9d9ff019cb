// Stand-in for the keys a placement records its values under.
package unnamed;

public enum LayoutProperties {
    WIDTH,
    OFFSET
}
