package unnamed;

// Stand-in for Compose's Composer.Companion under this name: a is the empty-slot marker.
public final class ComposerCompanionAlias {
    public static final ComposerEmptyMarker a = ComposerCompanion.empty;

    private ComposerCompanionAlias() {
    }
}
