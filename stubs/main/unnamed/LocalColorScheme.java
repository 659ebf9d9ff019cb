package unnamed;

// Stand-in for Compose material's LocalColorScheme (a), defaulting to the light scheme.
public final class LocalColorScheme {
    public static final StaticProvidableCompositionLocal a = new StaticProvidableCompositionLocal(() -> new ColorScheme(0xFF6750A4L, 0xFFE7E0ECL, 0xFF21005DL, 0xFF49454FL, 0xFF1C1B1FL,
            0xFFCAC4D0L));

    private LocalColorScheme() {
    }
}
