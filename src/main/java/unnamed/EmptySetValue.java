package unnamed;

/** kotlin's empty collection object: INSTANCE is the one kotlin returns. */
public final class EmptySetValue {
    public static final java.util.Set INSTANCE = kotlin.collections.SetsKt.emptySet();

    private EmptySetValue() {
    }
}
