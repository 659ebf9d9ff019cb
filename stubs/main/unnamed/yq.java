package unnamed;

// Stand-in for Compose's ColumnScope / BoxScope: a gives a child its alignment.
public final class yq {
    public static final yq INSTANCE = new yq();

    private yq() {
    }

    public a12 a(a12 modifier, BoxAlignment alignment) {
        return ModifierElement.append(modifier, "align", alignment);
    }
}
