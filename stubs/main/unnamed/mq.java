package unnamed;

// Stand-in for Compose's box measure policy factory.
public final class mq {
    private mq() {
    }

    public static vw1 d(BoxAlignment alignment, boolean propagateMinConstraints) {
        return new vw1(alignment, propagateMinConstraints);
    }
}
