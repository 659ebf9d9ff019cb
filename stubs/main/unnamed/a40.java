package unnamed;

// Stand-in for Compose's ComposeUiNode companion (c), whose members are the z30 setters.
public final class a40 {
    public static final a40 c = new a40();

    private a40() {
    }
}
