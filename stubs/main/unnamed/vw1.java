package unnamed;

// Stand-in for Compose's box measure policy.
public final class vw1 {
    public final BoxAlignment alignment;
    public final boolean propagateMinConstraints;

    public vw1(BoxAlignment alignment, boolean propagateMinConstraints) {
        this.alignment = alignment;
        this.propagateMinConstraints = propagateMinConstraints;
    }

    @Override
    public String toString() {
        return "Box";
    }
}
