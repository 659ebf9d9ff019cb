package unnamed;

// Stand-in for Compose's RowScope (also the FlowRow content scope).
public final class RowScope {
    public static final RowScope INSTANCE = new RowScope();

    private RowScope() {
    }

    public Modifier weight(Modifier modifier, float weight) {
        return (modifier == null ? EmptyModifier.INSTANCE : modifier).then(new LayoutWeightModifier(weight, true));
    }
}
