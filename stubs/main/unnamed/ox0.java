package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Stand-in for Compose's Updater helper t (sets the key hash, then runs the reuse check); h joins a string.
public final class ox0 {
    private ox0() {
    }

    /** prefix + value + suffix. */
    public static String h(Object value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    public static void t(int keyHash, ComposerImpl composer, Function2<Object, Object, Object> setter, ComposerImpl sameComposer,
            Function1<Object, Object> block) {
        Updater.b(composer, keyHash, setter);
        Updater.e(sameComposer, block);
    }
}
