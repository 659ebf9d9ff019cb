// Stand-in for the mobile style.
package unnamed;

public final class MobileStyles {
    public static final StyleValue STANDARD = new StyleValue("mobile");

    private MobileStyles() {
    }
}
