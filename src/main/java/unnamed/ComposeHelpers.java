/*
 * Holds a shared local key and a composable that places the given state with a fixed alignment and
 * an empty modifier.
 */
package unnamed;

public abstract class ComposeHelpers {
    public static final LocalKey defaultProvider;

    static {
        ProviderFactory providerFactory = new ProviderFactory(5);
        defaultProvider = new LocalKey(providerFactory);
    }

    public static final void CenteredContent(PlayerState state, UiModifier modifier, UiComposer composer, int changed) {
        composer.startRestartGroup(1449008854);
        int flags = changed | 48;
        // When the group is not skipped, the caller's modifier is ignored, and EmptyModifier is
        // used and kept for restarts.
        if (composer.shouldExecute(flags & 1, (flags & 19) != 18)) {
            BoxAlignment alignment = Motion.standard;
            EmptyModifier emptyModifier = EmptyModifier.INSTANCE;
            RepeatedUtils.placeAligned(state, emptyModifier, alignment, composer, 438);
            modifier = emptyModifier;
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            // A recomposition reruns this function with the same state, modifier and change flags.
            restartScope.block = new GroupRestarter(state, modifier, changed, 2);
        }
    }
}
