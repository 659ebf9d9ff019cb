package unnamed;

// Stand-in for Compose's Alignment.Vertical.
public final class VerticalAlignment {
    public final float bias;

    public VerticalAlignment(float bias) {
        this.bias = bias;
    }
}
