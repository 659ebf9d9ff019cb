// Stand-in for the mobile defaults object (its INSTANCE is only null-checked).
package unnamed;

public final class MobileDefaults {
    public static final MobileDefaults INSTANCE = new MobileDefaults();

    private MobileDefaults() {
    }
}
