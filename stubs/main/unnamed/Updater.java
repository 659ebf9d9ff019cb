package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Stand-in for Compose's Updater: sets values on the node being composed.
public final class Updater {
    private Updater() {
    }

    public static void f(ComposerImpl composer, Function2<Object, Object, Object> setter, Object value) {
        // Always runs the setter, while Compose's Updater.set skips unchanged values.
        setter.invoke(composer.currentNode(), value);
    }

    public static void b(ComposerImpl composer, int value, Function2<Object, Object, Object> setter) {
        setter.invoke(composer.currentNode(), value);
    }

    public static void e(ComposerImpl composer, Function1<Object, Object> block) {
        block.invoke(composer.currentNode());
    }
}
