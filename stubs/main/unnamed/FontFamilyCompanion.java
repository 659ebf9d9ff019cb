package unnamed;

// Stand-in for Compose's FontFamily companion: a is the default family.
public final class FontFamilyCompanion {
    public static final FontFamily a = new FontFamily("Default");

    private FontFamilyCompanion() {
    }
}
