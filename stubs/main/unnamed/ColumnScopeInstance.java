package unnamed;

// Stand-in for Compose's ColumnScope as the column content sees it.
public final class ColumnScopeInstance {
    public static final ColumnScopeInstance INSTANCE = new ColumnScopeInstance();

    private ColumnScopeInstance() {
    }

    public Modifier weight(Modifier modifier, float weight) {
        return (modifier == null ? EmptyModifier.INSTANCE : modifier).then(new LayoutWeightModifier(weight, true));
    }
}
