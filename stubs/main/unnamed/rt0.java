package unnamed;

import kotlin.jvm.functions.Function0;

// Stand-in for Compose's sp (u), and the app's section header (c).
public final class rt0 {
    private rt0() {
    }

    /** sp: a TextUnit packed as its type (sp) and float value. */
    public static long u(int value) {
        return 0x100000000L | (Float.floatToRawIntBits((float) value) & 0xffffffffL);
    }

    /**
     * The home section header: the title and the subtitle when given; when the header is clickable,
     * pressing the title runs the click.
     */
    public static void c(String title, Modifier modifier, String subtitle, Object trailing, Function0<?> onClick, ComposerImpl composer,
            int changed, int defaults) {
        composer.a0(-1703548140);
        UiRecords.record(composer, "header", title, onClick, subtitle);
        Modifier rowModifier = onClick != null ? vh1.m(modifier, true, null, onClick, 0) : modifier;
        MaterialText.b(title, rowModifier, 0L, 0L, 0L, null, 0L, 2, false, 1, 0, MaterialTypography.h(composer), composer, 0, 0, 0);
        if (subtitle != null) {
            MaterialText.b(subtitle, null, 0L, 0L, 0L, null, 0L, 2, false, 1, 0, MaterialTypography.j(composer), composer, 0, 0, 0);
        }
        composer.p(false);
    }
}
