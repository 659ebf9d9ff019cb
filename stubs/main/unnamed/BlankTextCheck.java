package unnamed;

// Stand-in for kotlin.text's isBlank (f0).
public final class BlankTextCheck {
    private BlankTextCheck() {
    }

    public static boolean f0(CharSequence text) {
        for (int index = 0; index < text.length(); index++) {
            // Unlike Kotlin's isBlank, U+00A0 counts as non-blank.
            if (!Character.isWhitespace(text.charAt(index))) {
                return false;
            }
        }
        return true;
    }
}
