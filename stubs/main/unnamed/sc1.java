package unnamed;

// Stand-in for Compose's ImageVector: an icon by name.
public final class sc1 {
    public final String name;

    public sc1(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
