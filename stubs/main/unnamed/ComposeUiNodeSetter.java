/*
 * Kind selects the UiNode field written; kinds above 2 all set the key hash.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Stand-in for one Compose node setter (modifier, locals, measure policy, key hash) of ComposeUiNode.
public final class ComposeUiNodeSetter implements Function2<Object, Object, Object> {
    public final int kind;

    public ComposeUiNodeSetter(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object target, Object value) {
        UiNode node = (UiNode) target;
        switch (kind) {
            case 0:
                node.modifier = (Modifier) value;
                break;
            case 1:
                node.locals = (PersistentCompositionLocalMap) value;
                break;
            case 2:
                node.measurePolicy = value;
                break;
            default:
                node.compoundKeyHash = (Integer) value;
        }
        return Unit.INSTANCE;
    }
}
