package unnamed;

import kotlin.jvm.functions.Function0;

// Stand-in for Compose's static CompositionLocal under this name.
public final class sc3 extends CompositionLocalKey {
    public sc3(Function0<?> defaultFactory) {
        super(defaultFactory);
    }
}
