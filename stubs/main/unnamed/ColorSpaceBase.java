// Stand-in for Compose's ColorSpace: a named colour space with an id.
package unnamed;

public class ColorSpaceBase {
    public final String name;
    public final int id;

    public ColorSpaceBase(String name, int id) {
        this.name = name;
        this.id = id;
    }

    @Override
    public String toString() {
        return name + " (id=" + id + ")";
    }
}
