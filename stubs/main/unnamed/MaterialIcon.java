package unnamed;

// Stand-in for Compose material's Icon: records the icon, its content description and the click handler a press on it reaches.
public final class MaterialIcon {
    private MaterialIcon() {
    }

    public static void a(ImageVector icon, String contentDescription, Modifier modifier, long tint, ComposerImpl composer, int changed,
            int defaults) {
        UiRecords.record(composer, "icon", contentDescription, UiRecords.clickOf(modifier, composer), icon);
    }
}
