package unnamed;

// Stand-in for Compose's Arrangement.spacedBy: a fixed space between children.
public final class ah extends yg {
    public final boolean rtlMirror;
    public final og alignment;

    public ah(float space, boolean rtlMirror, og alignment) {
        super("spacedBy", space);
        this.rtlMirror = rtlMirror;
        this.alignment = alignment;
    }
}
