// Stand-in for what holds a selection state.
package unnamed;

public final class SelectionHolder {
    public final SelectionState state = new SelectionState();
}
