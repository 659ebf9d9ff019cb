package unnamed;

import kotlin.jvm.functions.Function0;

// Stand-in for Compose's static CompositionLocal under this name.
public final class StaticProvidableCompositionLocal extends CompositionLocalKey {
    public StaticProvidableCompositionLocal(Function0<?> defaultFactory) {
        super(defaultFactory);
    }
}
