package unnamed;

// Stand-in for Compose's ComposeUiNode members: b constructor, d modifier, e locals, f measure policy,
// g compound key hash, h reuse check.
public final class z30 {
    public static final h50 b = new h50();
    public static final vc d = new vc(0);
    public static final vc e = new vc(1);
    public static final vc f = new vc(2);
    public static final vc g = new vc(3);
    public static final c7 h = new c7();

    private z30() {
    }
}
