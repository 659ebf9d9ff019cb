package unnamed;

// Stand-in for Compose's Composer.Companion: the marker a slot holds before anything is remembered.
public final class ComposerCompanion {
    public static final SlotEmpty empty = new SlotEmpty();
    public static final SlotEmpty EMPTY = empty;

    private ComposerCompanion() {
    }
}
