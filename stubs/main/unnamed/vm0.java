package unnamed;

// Stand-in for Compose's Dp: a length in density-independent pixels (k).
public final class vm0 implements Comparable<vm0> {
    public final float k;

    public vm0(float value) {
        this.k = value;
    }

    @Override
    public int compareTo(vm0 other) {
        return Float.compare(k, other.k);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof vm0 && Float.compare(((vm0) other).k, k) == 0;
    }

    @Override
    public int hashCode() {
        return Float.hashCode(k);
    }

    @Override
    public String toString() {
        return k + ".dp";
    }
}
