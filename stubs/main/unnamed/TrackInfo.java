// Stand-in for Media3's TrackGroup: its formats (count of tracks).
package unnamed;

public class TrackInfo {
    public final int count;
    public final TrackFormat[] formats;

    public TrackInfo(TrackFormat... formats) {
        this.formats = formats;
        this.count = formats.length;
    }
}
