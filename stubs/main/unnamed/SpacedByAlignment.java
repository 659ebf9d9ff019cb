package unnamed;

// Stand-in for Compose's one-axis alignment used by spacedBy (kind and bias flag as given).
public final class SpacedByAlignment {
    public final int a;
    public final byte b;

    public SpacedByAlignment(int kind, byte flag) {
        this.a = kind;
        this.b = flag;
    }
}
