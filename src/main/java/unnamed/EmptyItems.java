package unnamed;

/** kotlin's empty collection object: INSTANCE is the one kotlin returns. */
public final class EmptyItems {
    public static final java.util.List INSTANCE = kotlin.collections.CollectionsKt.emptyList();

    private EmptyItems() {
    }
}
