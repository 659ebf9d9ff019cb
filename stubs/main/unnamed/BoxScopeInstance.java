package unnamed;

// Stand-in for Compose's ColumnScope / BoxScope: a gives a child its alignment.
public final class BoxScopeInstance {
    public static final BoxScopeInstance INSTANCE = new BoxScopeInstance();

    private BoxScopeInstance() {
    }

    public Modifier a(Modifier modifier, BoxAlignment alignment) {
        return ModifierElement.append(modifier, "align", alignment);
    }
}
