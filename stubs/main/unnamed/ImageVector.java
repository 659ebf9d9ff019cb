package unnamed;

// Stand-in for Compose's ImageVector: an icon by name.
public final class ImageVector {
    public final String name;

    public ImageVector(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
