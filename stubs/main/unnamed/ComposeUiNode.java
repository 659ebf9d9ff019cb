package unnamed;

// Stand-in for Compose's ComposeUiNode members: b constructor, d modifier, e locals, f measure policy,
// g compound key hash, h reuse check.
public final class ComposeUiNode {
    public static final LayoutNodeConstructor b = new LayoutNodeConstructor();
    public static final ComposeUiNodeSetter d = new ComposeUiNodeSetter(0);
    public static final ComposeUiNodeSetter e = new ComposeUiNodeSetter(1);
    public static final ComposeUiNodeSetter f = new ComposeUiNodeSetter(2);
    public static final ComposeUiNodeSetter g = new ComposeUiNodeSetter(3);
    public static final NodeReuseCheck h = new NodeReuseCheck();

    private ComposeUiNode() {
    }
}
