package unnamed;

// Stand-in for Compose's round shapes: e the small rounded corner, f the circle.
public final class ru3 {
    public static final ru3 e = new ru3(8f);
    public static final ru3 f = new ru3(50f);

    public final float cornerPercentOrDp;

    private ru3(float corner) {
        this.cornerPercentOrDp = corner;
    }
}
