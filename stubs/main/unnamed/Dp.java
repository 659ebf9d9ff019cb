package unnamed;

// Stand-in for Compose's Dp: a length in density-independent pixels (k).
public final class Dp implements Comparable<Dp> {
    public final float k;

    public Dp(float value) {
        this.k = value;
    }

    @Override
    public int compareTo(Dp other) {
        return Float.compare(k, other.k);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Dp && Float.compare(((Dp) other).k, k) == 0;
    }

    @Override
    public int hashCode() {
        return Float.hashCode(k);
    }

    @Override
    public String toString() {
        // Compose prints NaN as Dp.Unspecified, but this stub prints NaN.dp.
        return k + ".dp";
    }
}
