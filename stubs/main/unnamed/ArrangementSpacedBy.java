package unnamed;

// Stand-in for Compose's Arrangement.spacedBy: a fixed space between children.
public final class ArrangementSpacedBy extends Arrangement {
    public final boolean rtlMirror;
    public final SpacedByAlignment alignment;

    public ArrangementSpacedBy(float space, boolean rtlMirror, SpacedByAlignment alignment) {
        super("spacedBy", space);
        this.rtlMirror = rtlMirror;
        this.alignment = alignment;
    }
}
