package unnamed;

// Stand-in for Compose's Composer.Companion under this name: a is the empty-slot marker.
public final class d40 {
    public static final m9 a = ComposerCompanion.empty;

    private d40() {
    }
}
