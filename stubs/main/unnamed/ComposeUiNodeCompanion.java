package unnamed;

// Stand-in for Compose's ComposeUiNode companion (c), whose members are the ComposeUiNode setters.
public final class ComposeUiNodeCompanion {
    public static final ComposeUiNodeCompanion c = new ComposeUiNodeCompanion();

    private ComposeUiNodeCompanion() {
    }
}
