package unnamed;

// Stand-in for Compose's materializeModifier: m0 gives the modifier a node is set up with.
public final class oh {
    private oh() {
    }

    public static Modifier m0(ComposerImpl composer, Modifier modifier) {
        return modifier == null ? EmptyModifier.INSTANCE : modifier;
    }

    /** Ends a text field's input session. */
    public static void T(LegacyTextFieldState owner) {
        if (owner.session != null) {
            owner.session.dispose();
        }
        owner.session = null;
    }
}
