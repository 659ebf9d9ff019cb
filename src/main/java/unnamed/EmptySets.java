package unnamed;

import java.util.Set;

/** kotlin's EmptySet: instance is the one kotlin's emptySet() returns. */
public final class EmptySets {
    public static final Set instance = kotlin.collections.SetsKt.emptySet();

    private EmptySets() {
    }
}
