package unnamed;

// Stand-in for Compose material typography read through the composer: g bodyMedium, h titleMedium,
// j bodySmall, l titleLarge.
public final class eq3 {
    static final bm3 bodyMedium = new bm3(0L, rt0.u(14), f21.p, 0L, 0L, rt0.u(20), ur3.a, 0);
    static final bm3 titleMedium = new bm3(0L, rt0.u(16), f21.m, 0L, 0L, rt0.u(24), ur3.a, 0);
    static final bm3 bodySmall = new bm3(0L, rt0.u(12), f21.p, 0L, 0L, rt0.u(16), ur3.a, 0);
    static final bm3 titleLarge = new bm3(0L, rt0.u(22), f21.p, 0L, 0L, rt0.u(28), ur3.a, 0);

    private eq3() {
    }

    public static bm3 g(m40 composer) {
        return bodyMedium;
    }

    public static bm3 h(m40 composer) {
        return titleMedium;
    }

    public static bm3 j(m40 composer) {
        return bodySmall;
    }

    public static bm3 l(m40 composer) {
        return titleLarge;
    }
}
