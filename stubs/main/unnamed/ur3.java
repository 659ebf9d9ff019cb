package unnamed;

// Stand-in for Compose's FontFamily companion: a is the default family.
public final class ur3 {
    public static final xr1 a = new xr1("Default");

    private ur3() {
    }
}
