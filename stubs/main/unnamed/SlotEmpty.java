package unnamed;

// Stand-in for Compose's Composer.Empty marker under this name (same object as ComposerCompanionAlias.a and ComposerCompanion.empty).
public class SlotEmpty extends ComposerEmptyMarker {
    SlotEmpty() {
    }

    @Override
    public String toString() {
        return "Empty";
    }
}
