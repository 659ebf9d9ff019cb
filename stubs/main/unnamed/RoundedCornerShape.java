package unnamed;

// Stand-in for Compose's round shapes: e the small rounded corner, f the circle.
public final class RoundedCornerShape {
    public static final RoundedCornerShape e = new RoundedCornerShape(8f);
    public static final RoundedCornerShape f = new RoundedCornerShape(50f);

    public final float cornerPercentOrDp;

    private RoundedCornerShape(float corner) {
        this.cornerPercentOrDp = corner;
    }
}
