package unnamed;

// Stand-in for Compose foundation / material members: c Arrangement.Start, e Arrangement.Top,
// j0 rememberScrollState, l0 verticalScroll, T the close icon, H HorizontalDivider.
public final class bl1 {
    public static final Arrangement c = new Arrangement("Start", 0f);
    public static final Arrangement e = new Arrangement("Top", 0f);

    private bl1() {
    }

    public static UiScrollState j0(ComposerImpl composer) {
        Object remembered = composer.P();
        if (remembered == ComposerCompanion.empty) {
            remembered = new UiScrollState(0);
            composer.k0(remembered);
        }
        return (UiScrollState) remembered;
    }

    public static Modifier l0(Modifier modifier, UiScrollState state, boolean enabled) {
        return ModifierElement.append(modifier, "verticalScroll", state);
    }

    /** tween(duration, delay, easing) with defaults by mask. */
    public static AnimSpec q0(int durationMillis, int mask, Easing easing) {
        return UpdateCheckerKt.tweenSpec(durationMillis, mask, easing);
    }

    public static ImageVector T() {
        return new ImageVector("Close");
    }

    public static void H(Modifier modifier, float thickness, long color, ComposerImpl composer, int changed, int defaults) {
        UiRecords.record(composer, "divider", null, null, thickness);
    }
}
