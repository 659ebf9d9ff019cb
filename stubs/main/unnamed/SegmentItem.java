// Stand-in for Media3's AudioTrackInfo: one track of a group with its support flags and settings.
package unnamed;

public class SegmentItem {
    public final int rendererIndex;
    public final TrackInfo trackGroup;
    public final int trackIndex;
    public final LayoutInfo layoutInfo;
    public final int formatSupport;
    public final boolean reverse;
    public final TrackParams params;
    public final int adaptiveSupport;

    public SegmentItem(int rendererIndex, TrackInfo trackGroup, int trackIndex, LayoutInfo layoutInfo, int formatSupport, boolean reverse, TrackParams params, int adaptiveSupport) {
        this.rendererIndex = rendererIndex;
        this.trackGroup = trackGroup;
        this.trackIndex = trackIndex;
        this.layoutInfo = layoutInfo;
        this.formatSupport = formatSupport;
        this.reverse = reverse;
        this.params = params;
        this.adaptiveSupport = adaptiveSupport;
    }

    public TrackFormat format() {
        return trackGroup.formats[trackIndex];
    }
}
