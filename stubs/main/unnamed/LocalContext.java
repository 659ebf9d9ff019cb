package unnamed;

// Stand-in for Compose's LocalView under this holder: localView is the host view.
public final class LocalContext {
    public static final CompositionLocalKey localView = new CompositionLocalKey(null);

    private LocalContext() {
    }
}
