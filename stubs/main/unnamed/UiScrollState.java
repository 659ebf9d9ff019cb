package unnamed;

// Stand-in for Compose's ScrollState: the scroll offset in pixels, a snapshot state.
public final class UiScrollState {
    public final ye2 value;

    public UiScrollState(int initial) {
        this.value = new ye2(initial);
    }

    public int getValue() {
        return value.g();
    }
}
