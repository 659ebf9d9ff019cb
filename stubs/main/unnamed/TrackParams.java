// Stand-in for the derived selection settings shared by the track infos of one group.
package unnamed;

public class TrackParams {
    public final SelectionConfig config;
    public final LayoutInfo layoutInfo;

    public TrackParams(SelectionConfig config, LayoutInfo layoutInfo) {
        this.config = config;
        this.layoutInfo = layoutInfo;
    }
}
