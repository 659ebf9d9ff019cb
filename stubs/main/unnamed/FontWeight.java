package unnamed;

// Stand-in for Compose's FontWeight (a is the weight from 1 to 1000): m Medium, p Normal.
public final class FontWeight implements Comparable<FontWeight> {
    public static final FontWeight m = new FontWeight(500);
    public static final FontWeight p = new FontWeight(400);

    public final int a;

    public FontWeight(int weight) {
        this.a = weight;
    }

    @Override
    public int compareTo(FontWeight other) {
        return Integer.compare(a, other.a);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof FontWeight && ((FontWeight) other).a == a;
    }

    @Override
    public int hashCode() {
        return a;
    }
}
