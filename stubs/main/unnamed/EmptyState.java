// Stand-in for a library's empty-state marker (Defaults.emptyState): keeps the int it is built with.
package unnamed;

public final class EmptyState {
    public final int value;

    public EmptyState(int value) {
        this.value = value;
    }

    public EmptyState() {
        this(0);
    }
}
