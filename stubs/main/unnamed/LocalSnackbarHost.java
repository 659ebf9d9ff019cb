package unnamed;

// Stand-in for the app's composition local holding the snackbar host state (a).
public final class LocalSnackbarHost {
    public static final CompositionLocalKey a = new CompositionLocalKey(PlayerState::new);

    private LocalSnackbarHost() {
    }
}
