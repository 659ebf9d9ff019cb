package unnamed;

// Stand-in for Compose material's Icon: records the icon, its content description and the click handler a press on it reaches.
public final class mb1 {
    private mb1() {
    }

    public static void a(sc1 icon, String contentDescription, a12 modifier, long tint, m40 composer, int changed,
            int defaults) {
        UiRecords.record(composer, "icon", contentDescription, UiRecords.clickOf(modifier, composer), icon);
    }
}
