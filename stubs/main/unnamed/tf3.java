package unnamed;

// Stand-in for Compose's pointerInput modifier: the element keeps its key and handler.
public final class tf3 {
    private tf3() {
    }

    public static a12 a(a12 modifier, Object key, Object handler) {
        return ModifierElement.append(modifier, "pointerInput", handler);
    }
}
