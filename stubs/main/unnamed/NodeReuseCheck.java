package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// Stand-in for Compose's node reuse check: a node used again in a pass is active.
public final class NodeReuseCheck implements Function1<Object, Object> {
    @Override
    public Object invoke(Object target) {
        ((UiNode) target).deactivated = false;
        return Unit.INSTANCE;
    }
}
