// Stand-in for Compose's FontFamily.Resolver: makes the platform Typeface for family, weight, style and synthesis.
package unnamed;

import android.graphics.Typeface;

public final class FontFamilyResolver {
    public TypefaceResult b(FontFamily fontFamily, FontWeight fontWeight, int fontStyle, int fontSynthesis) {
        Typeface family = fontFamily == null || fontFamily.name == null ? Typeface.DEFAULT : Typeface.create(fontFamily.name, Typeface.NORMAL);
        return new TypefaceResult(Typeface.create(family, fontWeight.a, fontStyle == 1));
    }
}
