package unnamed;

// Stand-in for Compose's columnMeasurePolicy.
public final class r00 {
    private r00() {
    }

    public static t00 a(yg arrangement, mo alignment, m40 composer, int changed) {
        return new t00(arrangement, alignment);
    }
}
