package unnamed;

// Stand-in for Compose material's SnackbarHost: shows the host state's current message.
public final class RepeatedUtils {
    private RepeatedUtils() {
    }

    public static void placeAligned(PlayerState state, Modifier modifier, BoxAlignment alignment, ComposerImpl composer, int changed) {
        composer.a0(-1950468384);
        Object message = state.currentMessage.getValue();
        if (message != null) {
            UiRecords.record(composer, "snackbar", message.toString(), null, null);
        }
        composer.p(false);
    }
}
