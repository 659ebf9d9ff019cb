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

    public static void t(int keyHash, m40 composer, Function2<Object, Object, Object> setter, m40 sameComposer,
            Function1<Object, Object> block) {
        wq3.b(composer, keyHash, setter);
        wq3.e(sameComposer, block);
    }
}
