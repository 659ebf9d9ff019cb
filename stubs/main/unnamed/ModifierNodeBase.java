// Stand-in for Compose UI's Modifier.Node: one link of a layout node's modifier chain, with kind bits and a scope while attached.
package unnamed;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;

public class ModifierNodeBase {
    /** Kind bit of a TraversableNode. */
    public static final int TRAVERSABLE = 262144;

    private ModifierNodeBase owningNode = this;
    private ModifierNodeBase parentNode;
    private ModifierNodeBase childNode;
    private int kinds;
    private int aggregateKinds;
    private boolean attached;
    private LayoutNode hostNode;
    private CoroutineScope scope;

    public ModifierNodeBase() {
        kinds = this instanceof TraversableNode ? TRAVERSABLE : 0;
    }

    public ModifierNodeBase getNode() { return owningNode; }
    public void setNode(ModifierNodeBase node) { owningNode = node; }
    public ModifierNodeBase getParent() { return parentNode; }
    public void setParent(ModifierNodeBase parent) { parentNode = parent; }
    public ModifierNodeBase getChild() { return childNode; }
    public void setChild(ModifierNodeBase child) { childNode = child; }
    public int getKindSet() { return kinds; }
    public void setKindSet(int kindSet) { kinds = kindSet; }
    public int getAggregateChildKindSet() { return aggregateKinds; }
    public void setAggregateChildKindSet(int kindSet) { aggregateKinds = kindSet; }
    public boolean isAttached() { return attached; }
    public LayoutNode getLayoutNode() { return hostNode; }
    public void setLayoutNode(LayoutNode layoutNode) { hostNode = layoutNode; }

    /** The scope lives from attach to detach; a delegate uses its delegating node's scope. */
    public CoroutineScope getCoroutineScope() {
        if (owningNode != this) return owningNode.getCoroutineScope();
        if (scope == null) {
            scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getUnconfined().plus(JobKt.Job(null)));
        }
        return scope;
    }

    public CoroutineScope coroutineScope() { return getCoroutineScope(); }

    public void onAttach() {}

    public void onDetach() {}

    public boolean shouldFlingStop() { return true; }

    public void markAttached(LayoutNode owner) {
        hostNode = owner;
        attached = true;
        onAttach();
    }

    /** onDetach still sees the node attached, as the ancestor search it may run needs. */
    public void markDetached() {
        onDetach();
        attached = false;
        if (scope != null) {
            CoroutineScopeKt.cancel(scope, null);
            scope = null;
        }
    }
}
