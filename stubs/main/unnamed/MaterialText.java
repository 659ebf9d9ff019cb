package unnamed;

// Stand-in for Compose material's Text: records the text and the click handler a press on it reaches.
public final class MaterialText {
    private MaterialText() {
    }

    public static void b(String text, Modifier modifier, long color, long fontSize, long letterSpacing, Object fontStyle,
            long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines, TextStyle style, ComposerImpl composer,
            int changed, int changed1, int defaults) {
        UiRecords.record(composer, "text", text, UiRecords.clickOf(modifier, composer), style);
    }
}
