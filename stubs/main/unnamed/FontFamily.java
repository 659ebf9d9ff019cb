package unnamed;

// Stand-in for Compose's FontFamily.
public class FontFamily {
    public final String name;

    public FontFamily(String name) {
        this.name = name;
    }
}
