package unnamed;

// Stand-in for Compose's column measure policy: the arrangement and alignment it places children with.
public final class t00 {
    public final yg arrangement;
    public final mo alignment;

    public t00(yg arrangement, mo alignment) {
        this.arrangement = arrangement;
        this.alignment = alignment;
    }

    @Override
    public String toString() {
        return "Column(" + arrangement + ")";
    }
}
