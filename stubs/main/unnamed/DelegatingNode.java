// Stand-in for Compose UI's DelegatingNode: a node whose delegates (linked by child) share its place and scope.
package unnamed;

public class DelegatingNode extends ModifierNodeBase {
    private ModifierNodeBase firstDelegate;

    public ModifierNodeBase getDelegate() { return firstDelegate; }

    /**
     * Compose UI throws for an already attached or delegated node, but this stub takes any node
     * without checking.
     */
    public <T extends ModifierNodeBase> T delegate(T delegatable) {
        delegatable.setNode(getNode());
        delegatable.setParent(getParent());
        if (firstDelegate == null) {
            firstDelegate = delegatable;
        } else {
            ModifierNodeBase last = firstDelegate;
            while (last.getChild() != null) last = last.getChild();
            last.setChild(delegatable);
        }
        setKindSet(getKindSet() | delegatable.getKindSet());
        if (getLayoutNode() != null) getLayoutNode().updateKinds();
        if (isAttached()) delegatable.markAttached(getLayoutNode());
        return delegatable;
    }

    @Override
    public void markDetached() {
        for (ModifierNodeBase d = firstDelegate; d != null; d = d.getChild()) {
            if (d.isAttached()) d.markDetached();
        }
        super.markDetached();
    }
}
