package unnamed;

// Stand-in for Compose's Arrangement: how children are spaced along a row or column.
public class Arrangement {
    public final String name;
    public final float spacing;

    public Arrangement(String name, float spacing) {
        this.name = name;
        this.spacing = spacing;
    }

    @Override
    public String toString() {
        return "Arrangement." + name + (spacing != 0f ? "(" + spacing + ".dp)" : "");
    }
}
