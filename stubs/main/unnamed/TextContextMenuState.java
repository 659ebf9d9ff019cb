package unnamed;

// Stand-in for Compose's text context-menu state: whether the menu is open (a snapshot state).
public final class TextContextMenuState {
    public final SnapshotMutableState open = new SnapshotMutableState(Boolean.FALSE);

    public boolean isOpen() {
        return (Boolean) open.getValue();
    }

    public void close() {
        open.setValue(Boolean.FALSE);
    }
}
