package unnamed;

// Stand-in for Compose material typography read through the composer: g bodyMedium, h titleMedium,
// j bodySmall, l titleLarge.
public final class MaterialTypography {
    static final TextStyle bodyMedium = new TextStyle(0L, rt0.u(14), FontWeight.p, 0L, 0L, rt0.u(20), FontFamilyCompanion.a, 0);
    static final TextStyle titleMedium = new TextStyle(0L, rt0.u(16), FontWeight.m, 0L, 0L, rt0.u(24), FontFamilyCompanion.a, 0);
    static final TextStyle bodySmall = new TextStyle(0L, rt0.u(12), FontWeight.p, 0L, 0L, rt0.u(16), FontFamilyCompanion.a, 0);
    static final TextStyle titleLarge = new TextStyle(0L, rt0.u(22), FontWeight.p, 0L, 0L, rt0.u(28), FontFamilyCompanion.a, 0);

    private MaterialTypography() {
    }

    /**
     * These getters ignore the composer and any provided theme, whereas Material reads the
     * typography from the composition.
     */
    public static TextStyle g(ComposerImpl composer) {
        return bodyMedium;
    }

    public static TextStyle h(ComposerImpl composer) {
        return titleMedium;
    }

    public static TextStyle j(ComposerImpl composer) {
        return bodySmall;
    }

    public static TextStyle l(ComposerImpl composer) {
        return titleLarge;
    }
}
