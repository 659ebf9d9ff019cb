package unnamed;

// Stand-in for Compose's rowMeasurePolicy.
public final class hx2 {
    private hx2() {
    }

    public static ix2 a(yg arrangement, no alignment, m40 composer, int changed) {
        return new ix2(arrangement, alignment);
    }
}
