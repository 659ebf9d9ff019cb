package unnamed;

// Stand-in for Compose's materializeModifier: m0 gives the modifier a node is set up with.
public final class oh {
    private oh() {
    }

    public static a12 m0(m40 composer, a12 modifier) {
        return modifier == null ? EmptyModifier.INSTANCE : modifier;
    }

    /** Ends a text field's input session (helper runtime). */
    public static void T(qq1 owner) {
        if (owner.session != null) {
            owner.session.dispose();
        }
        owner.session = null;
    }
}
