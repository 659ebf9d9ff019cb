package unnamed;

// Stand-in for Compose's Alignment.Vertical.
public final class no {
    public final float bias;

    public no(float bias) {
        this.bias = bias;
    }
}
