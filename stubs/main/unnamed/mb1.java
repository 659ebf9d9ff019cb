package unnamed;

// Stand-in for Compose material's Icon: records the icon and its content description.
public final class mb1 {
    private mb1() {
    }

    public static void a(sc1 icon, String contentDescription, a12 modifier, long tint, m40 composer, int changed,
            int defaults) {
        UiRecords.record(composer, "icon", contentDescription, null, icon);
    }
}
