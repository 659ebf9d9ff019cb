package unnamed;

// Stand-in for Compose's Alignment.Horizontal.
public final class mo {
    public final float bias;

    public mo(float bias) {
        this.bias = bias;
    }
}
