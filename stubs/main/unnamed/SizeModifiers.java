package unnamed;

// Stand-in for Compose's size modifiers: c fillMaxWidth, e height, i size.
public final class SizeModifiers {
    /**
     * A fixed value at fraction 1; Compose's fillMaxWidth takes any fraction.
     */
    public static final Modifier c = new ModifierElement("fillMaxWidth", 1.0f);

    private SizeModifiers() {
    }

    public static Modifier e(Modifier modifier, float height) {
        return ModifierElement.append(modifier, "height", new Dp(height));
    }

    public static Modifier i(Modifier modifier, float size) {
        return ModifierElement.append(modifier, "size", new Dp(size));
    }

    /** width. */
    public static Modifier k(Modifier modifier, float width) {
        return ModifierElement.append(modifier, "width", new Dp(width));
    }
}
