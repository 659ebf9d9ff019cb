package unnamed;

// Stand-in for Compose's RowScope (also the FlowRow content scope).
public final class jx2 {
    public static final jx2 INSTANCE = new jx2();

    private jx2() {
    }

    public a12 weight(a12 modifier, float weight) {
        return (modifier == null ? EmptyModifier.INSTANCE : modifier).then(new en1(weight, true));
    }
}
