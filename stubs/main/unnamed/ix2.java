package unnamed;

// Stand-in for Compose's row measure policy: the arrangement and alignment it places children with.
public final class ix2 {
    public final yg arrangement;
    public final no alignment;

    public ix2(yg arrangement, no alignment) {
        this.arrangement = arrangement;
        this.alignment = alignment;
    }

    @Override
    public String toString() {
        return "Row(" + arrangement + ")";
    }
}
