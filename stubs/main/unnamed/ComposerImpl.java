package unnamed;

import androidx.compose.runtime.RememberObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

// Stand-in for the Compose runtime composer: runs bodies, keeps remembered values per group across passes, builds nodes.
public class ComposerImpl {
    /** True while the group or node just started is new in this pass (inserting). */
    public boolean S;
    /** Compound key hash of the current group path. */
    public long T;

    static final int NODE_KEY = 125;

    /** One group of the slot table: its key, its remembered slots, its child groups and its node. */
    static final class Group {
        final int key;
        final ArrayList<Object> slots = new ArrayList<>();
        final ArrayList<Group> children = new ArrayList<>();
        Group parent;
        UiNode node;
        ScopeUpdateScope scope;
        boolean inserted;
        int slotCursor;
        int childCursor;
        long outerHash;
        PersistentCompositionLocalMap outerLocals;

        Group(int key) {
            this.key = key;
        }
    }

    /** A value kept by changed(), told apart from remembered values so it is never remembered or forgotten. */
    static final class ChangedKey {
        final Object value;

        ChangedKey(Object value) {
            this.value = value;
        }
    }

    final Group root = new Group(0);
    Group current = root;
    PersistentCompositionLocalMap locals;
    final UiComposition composition;

    public ComposerImpl(UiComposition composition, PersistentCompositionLocalMap locals) {
        this.composition = composition;
        this.locals = locals;
        root.node = new UiNode();
    }

    public UiNode rootNode() {
        return root.node;
    }

    /** Starts a pass from the root; values remembered in earlier passes are read back by position. */
    void beginPass(PersistentCompositionLocalMap rootLocals) {
        locals = rootLocals;
        current = root;
        root.slotCursor = 0;
        root.childCursor = 0;
        root.node.children.clear();
        root.inserted = root.slots.isEmpty() && root.children.isEmpty() && root.scope == null;
        S = false;
        T = 0;
    }

    void endPass() {
        while (current != root) {
            endGroup();
        }
        dropUnvisited(root);
    }

    /** Forgets every group of the table, as when the composition is disposed. */
    void disposeAll() {
        for (Group child : root.children) {
            forget(child);
        }
        root.children.clear();
        forgetSlots(root);
    }

    // ---- groups ----

    void startGroup(int key) {
        Group parent = current;
        Group group = null;
        for (int index = parent.childCursor; index < parent.children.size(); index++) {
            Group candidate = parent.children.get(index);
            if (candidate.key == key) {
                if (index != parent.childCursor) {
                    parent.children.remove(index);
                    parent.children.add(parent.childCursor, candidate);
                }
                group = candidate;
                break;
            }
        }
        boolean inserted = group == null || parent.inserted;
        if (group == null) {
            group = new Group(key);
            group.parent = parent;
            parent.children.add(parent.childCursor, group);
        }
        parent.childCursor++;
        group.inserted = inserted;
        group.slotCursor = 0;
        group.childCursor = 0;
        group.outerHash = T;
        group.outerLocals = locals;
        current = group;
        S = inserted;
        T = Long.rotateLeft(T, 3) ^ key;
    }

    void endGroup() {
        Group group = current;
        if (group == root) {
            return;
        }
        dropUnvisited(group);
        T = group.outerHash;
        locals = group.outerLocals;
        current = group.parent;
        S = current.inserted;
    }

    private void dropUnvisited(Group group) {
        while (group.children.size() > group.childCursor) {
            forget(group.children.remove(group.children.size() - 1));
        }
    }

    private void forget(Group group) {
        for (Group child : group.children) {
            forget(child);
        }
        forgetSlots(group);
    }

    private static void forgetSlots(Group group) {
        for (int index = group.slots.size() - 1; index >= 0; index--) {
            Object value = group.slots.get(index);
            if (value instanceof RememberObserver) {
                ((RememberObserver) value).onForgotten();
            }
        }
        group.slots.clear();
    }

    /** startReplaceGroup. */
    public void a0(int key) {
        startGroup(key);
    }

    /** startRestartGroup. */
    public ComposerImpl b0(int key) {
        startGroup(key);
        if (current.scope == null) {
            current.scope = new ScopeUpdateScope(composition);
        }
        return this;
    }

    /** endRestartGroup: ends the group and gives its restart scope, whose block the caller sets. */
    public ScopeUpdateScope t() {
        ScopeUpdateScope scope = current.scope;
        endGroup();
        return scope;
    }

    /** Ends a node (true) or a group (false). */
    public void p(boolean isNode) {
        endGroup();
    }

    /** startReusableNode. */
    public void d0() {
        startGroup(NODE_KEY);
    }

    /** createNode: builds the node of the group just started and puts it under the nearest enclosing node. */
    public void k(kotlin.jvm.functions.Function0<?> factory) {
        Object made = factory.invoke();
        UiNode node = made instanceof UiNode ? (UiNode) made : new UiNode();
        current.node = node;
        attach(node);
    }

    /** useNode: the group's node from earlier passes; its children are collected again in this pass. */
    public void n0() {
        UiNode node = current.node;
        if (node == null) {
            node = new UiNode();
            current.node = node;
        }
        node.children.clear();
        attach(node);
    }

    private void attach(UiNode node) {
        for (Group group = current.parent; group != null; group = group.parent) {
            if (group.node != null) {
                group.node.children.add(node);
                return;
            }
        }
    }

    /** The node of the innermost node group, which the updater setters write to. */
    public UiNode currentNode() {
        for (Group group = current; group != null; group = group.parent) {
            if (group.node != null) {
                return group.node;
            }
        }
        return root.node;
    }

    /** skipToGroupEnd: keeps everything the group held from the last pass. */
    public void V() {
        current.childCursor = current.children.size();
        current.slotCursor = current.slots.size();
    }

    /** shouldExecute: this composer keeps no skip state, so a body always runs. */
    public boolean S(int parametersChanged, boolean flags) {
        return true;
    }

    // ---- remembered values ----

    /** rememberedValue: the next slot of the group, or the empty marker when the slot is new. */
    public Object P() {
        Group group = current;
        if (group.slotCursor < group.slots.size()) {
            return group.slots.get(group.slotCursor++);
        }
        group.slots.add(ComposerCompanion.empty);
        group.slotCursor++;
        return ComposerCompanion.empty;
    }

    /** updateRememberedValue: replaces the slot just read. */
    public void k0(Object value) {
        Group group = current;
        int index = group.slotCursor - 1;
        Object previous = group.slots.set(index, value);
        if (previous != value) {
            if (previous instanceof RememberObserver) {
                ((RememberObserver) previous).onForgotten();
            }
            if (value instanceof RememberObserver) {
                ((RememberObserver) value).onRemembered();
            }
        }
    }

    private boolean compareAndKeep(Object value, boolean byIdentity) {
        Object slot = P();
        if (slot instanceof ChangedKey) {
            Object previous = ((ChangedKey) slot).value;
            if (byIdentity ? previous == value : Objects.equals(previous, value)) {
                return false;
            }
        }
        current.slots.set(current.slotCursor - 1, new ChangedKey(value));
        return true;
    }

    /** changed. */
    public boolean f(Object value) {
        return compareAndKeep(value, false);
    }

    /** changed(Float). */
    public boolean c(float value) {
        return compareAndKeep(value, false);
    }

    /** changed(Int). */
    public boolean e(int value) {
        return compareAndKeep(value, false);
    }

    /** changed(Boolean). */
    public boolean g(boolean value) {
        return compareAndKeep(value, false);
    }

    /** changed(Long). */
    public boolean i(long value) {
        return compareAndKeep(value, false);
    }

    /** changedInstance. */
    public boolean h(Object value) {
        return compareAndKeep(value, true);
    }

    // ---- composition locals ----

    /** The current composition-local map. */
    public PersistentCompositionLocalMap l() {
        return locals;
    }

    /** consume: the provided value of the local, or its default. */
    public Object j(CompositionLocalKey local) {
        Map<CompositionLocalKey, Object> values = locals.values;
        if (values.containsKey(local)) {
            return values.get(local);
        }
        return local.defaultValue();
    }

    /** Runs content with the given values provided on top of the current locals. */
    public void provide(ProvidedValue[] provided, Runnable content) {
        startGroup(201);
        HashMap<CompositionLocalKey, Object> values = new HashMap<>(locals.values);
        for (ProvidedValue value : provided) {
            values.put(value.local, value.value);
        }
        locals = new PersistentCompositionLocalMap(values);
        try {
            content.run();
        } finally {
            endGroup();
        }
    }

    /** The coroutine scope of the composition (effects and remembered scopes run in it). */
    public kotlinx.coroutines.CoroutineScope scope() {
        return composition.getScope();
    }
}
