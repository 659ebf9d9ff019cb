package unnamed;

import kotlin.jvm.functions.Function0;

// Stand-in for Compose's layout node constructor.
public final class LayoutNodeConstructor implements Function0<Object> {
    @Override
    public Object invoke() {
        return new UiNode();
    }
}
