package unnamed;

// Stand-in for Compose's size modifiers: c fillMaxWidth, e height, i size.
public final class n73 {
    public static final a12 c = new ModifierElement("fillMaxWidth", 1.0f);

    private n73() {
    }

    public static a12 e(a12 modifier, float height) {
        return ModifierElement.append(modifier, "height", new vm0(height));
    }

    public static a12 i(a12 modifier, float size) {
        return ModifierElement.append(modifier, "size", new vm0(size));
    }

    /** width. */
    public static a12 k(a12 modifier, float width) {
        return ModifierElement.append(modifier, "width", new vm0(width));
    }
}
