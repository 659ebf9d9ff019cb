// Stand-in for a selection's state: marker, selected index and whether an update is pending.
package unnamed;

public final class SelectionState {
    public Marker marker = Markers.DEFAULT;
    public int index = -1;
    public boolean pending;
}
