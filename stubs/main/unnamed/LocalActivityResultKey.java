package unnamed;

// Stand-in for the activity-result compose local: the registry owner a composition provides (none by default).
public final class LocalActivityResultKey {
    public static final CompositionLocalKey registryOwnerLocal = new CompositionLocalKey(() -> null);

    private LocalActivityResultKey() {
    }
}
