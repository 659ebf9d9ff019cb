package unnamed;

// Stand-in for Compose's LazyItemScope: the scope an item of a lazy row or column runs in.
public final class LazyItemScope {
    public final int index;

    public LazyItemScope(int index) {
        this.index = index;
    }
}
