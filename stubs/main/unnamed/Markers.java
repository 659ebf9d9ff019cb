// Stand-in for the default selection marker.
package unnamed;

public final class Markers {
    public static final Marker DEFAULT = new Marker("default");

    private Markers() {
    }
}
