// Stand-in for kotlin's TypeIntrinsics.asMutableMap.
package unnamed;

import java.util.Map;

public final class MutableCasts {
    private MutableCasts() {
    }

    /**
     * Unlike Kotlin's TypeIntrinsics, this cast lets read-only Kotlin maps through without
     * throwing.
     */
    public static Map asMutableMap(Object map) {
        return (Map) map;
    }
}
