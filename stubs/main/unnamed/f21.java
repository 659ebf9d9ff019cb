package unnamed;

// Stand-in for Compose's FontWeight (a is the weight from 1 to 1000): m Medium, p Normal.
public final class f21 implements Comparable<f21> {
    public static final f21 m = new f21(500);
    public static final f21 p = new f21(400);

    public final int a;

    public f21(int weight) {
        this.a = weight;
    }

    @Override
    public int compareTo(f21 other) {
        return Integer.compare(a, other.a);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof f21 && ((f21) other).a == a;
    }

    @Override
    public int hashCode() {
        return a;
    }
}
