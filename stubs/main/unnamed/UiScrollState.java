package unnamed;

// Stand-in for Compose's ScrollState: the scroll offset in pixels, a snapshot state.
public final class UiScrollState {
    public final SnapshotMutableIntState value;

    public UiScrollState(int initial) {
        this.value = new SnapshotMutableIntState(initial);
    }

    public int getValue() {
        return value.g();
    }
}
