package unnamed;

// Stand-in for Compose's pointerInput modifier: the element keeps its key and handler.
public final class PointerInputModifier {
    private PointerInputModifier() {
    }

    public static Modifier a(Modifier modifier, Object key, Object handler) {
        return ModifierElement.append(modifier, "pointerInput", handler);
    }
}
