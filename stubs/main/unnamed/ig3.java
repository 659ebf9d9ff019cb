// Stand-in for Compose's FontFamily: a platform family name (null = default).
package unnamed;

public final class ig3 {
    public final String name;

    public ig3(String name) {
        this.name = name;
    }
}
