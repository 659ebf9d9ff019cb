package unnamed;

import kotlin.jvm.internal.ReflectionFactory;

/** kotlin's Reflection holder of its ReflectionFactory. */
public final class ReflectionAccess {
    public static final ReflectionFactory factory = new ReflectionFactory();

    private ReflectionAccess() {
    }
}
