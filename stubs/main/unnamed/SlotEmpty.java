package unnamed;

// Stand-in for Compose's Composer.Empty marker under this name (same object as d40.a and ComposerCompanion.empty).
public class SlotEmpty extends m9 {
    SlotEmpty() {
    }

    @Override
    public String toString() {
        return "Empty";
    }
}
