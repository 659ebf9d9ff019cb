package unnamed;

// Stand-in for Compose material's LocalColorScheme (a), defaulting to the light scheme.
public final class q00 {
    public static final sc3 a = new sc3(() -> new qu3(0xFF6750A4L, 0xFFE7E0ECL, 0xFF21005DL, 0xFF49454FL, 0xFF1C1B1FL,
            0xFFCAC4D0L));

    private q00() {
    }
}
