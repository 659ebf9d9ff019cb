package unnamed;

import kotlin.jvm.functions.Function0;

// Stand-in for Compose's static CompositionLocal under this name.
public final class LocalKey extends CompositionLocalKey {
    public LocalKey(Function0<?> defaultFactory) {
        super(defaultFactory);
    }
}
