package unnamed;

import java.util.ArrayList;
import java.util.List;

// Stand-in for a Compose layout node: holds what the updater sets on it and the nodes emitted inside it.
public final class UiNode {
    public final List<UiNode> children = new ArrayList<>();
    public Object measurePolicy;
    public PersistentCompositionLocalMap locals;
    public int compoundKeyHash;
    public Modifier modifier;
    public boolean deactivated;

    @Override
    public String toString() {
        return "UiNode(" + measurePolicy + ", children=" + children.size() + ")";
    }
}
