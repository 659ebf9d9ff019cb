package unnamed;

/** kotlin's empty collection object: INSTANCE is the one kotlin returns. */
public final class EmptyMapValue {
    public static final java.util.Map INSTANCE = kotlin.collections.MapsKt.emptyMap();

    private EmptyMapValue() {
    }
}
