package unnamed;

// Stand-in for Compose material's Text: records the text and the click handler a press on it reaches.
public final class il3 {
    private il3() {
    }

    public static void b(String text, a12 modifier, long color, long fontSize, long letterSpacing, Object fontStyle,
            long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines, bm3 style, m40 composer,
            int changed, int changed1, int defaults) {
        UiRecords.record(composer, "text", text, UiRecords.clickOf(modifier, composer), style);
    }
}
