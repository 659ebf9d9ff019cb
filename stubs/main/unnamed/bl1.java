package unnamed;

// Stand-in for Compose foundation / material members: c Arrangement.Start, e Arrangement.Top,
// j0 rememberScrollState, l0 verticalScroll, T the close icon, H HorizontalDivider.
public final class bl1 {
    public static final yg c = new yg("Start", 0f);
    public static final yg e = new yg("Top", 0f);

    private bl1() {
    }

    public static UiScrollState j0(m40 composer) {
        Object remembered = composer.P();
        if (remembered == ComposerCompanion.empty) {
            remembered = new UiScrollState(0);
            composer.k0(remembered);
        }
        return (UiScrollState) remembered;
    }

    public static a12 l0(a12 modifier, UiScrollState state, boolean enabled) {
        return ModifierElement.append(modifier, "verticalScroll", state);
    }

    /** tween(duration, delay, easing) with defaults by mask (helper gestures). */
    public static AnimSpec q0(int durationMillis, int mask, Easing easing) {
        return UpdateCheckerKt.tweenSpec(durationMillis, mask, easing);
    }

    public static sc1 T() {
        return new sc1("Close");
    }

    public static void H(a12 modifier, float thickness, long color, m40 composer, int changed, int defaults) {
        UiRecords.record(composer, "divider", null, null, thickness);
    }
}
