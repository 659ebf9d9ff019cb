package unnamed;

// Stand-in for Compose's ColumnScope as the column content sees it.
public final class u00 {
    public static final u00 INSTANCE = new u00();

    private u00() {
    }

    public a12 weight(a12 modifier, float weight) {
        return (modifier == null ? EmptyModifier.INSTANCE : modifier).then(new en1(weight, true));
    }
}
