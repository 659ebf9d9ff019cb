/*
 * Builds, for one track, a list with one SegmentItem per entry, all sharing one TrackParams made
 * from the config and layout info.
 */
package unnamed;

public final class SegmentSequenceFactory implements SequenceFactory {
    public final SelectionConfig config;
    public final LayoutInfo layoutInfo;
    public final boolean reverse;
    public final int[] stepSizes;

    public SegmentSequenceFactory(SelectionConfig config, LayoutInfo layoutInfo, boolean reverse, int[] stepSizes) {
        this.config = config;
        this.layoutInfo = layoutInfo;
        this.reverse = reverse;
        this.stepSizes = stepSizes;
    }

    @Override
    public final SegmentSequence createSequence(int trackIndex, TrackInfo trackInfo, int[] positions) {
        TrackParams trackParams = new TrackParams(this.config, this.layoutInfo);
        // trackIndex must be a valid index into stepSizes, and positions needs at least
        // trackInfo.count entries, one per item.
        int stepSize = this.stepSizes[trackIndex];
        ListBuilder listBuilder = Builders.create();
        int i = 0;
        while (i < trackInfo.count) {
            listBuilder.add(new SegmentItem(trackIndex, trackInfo, i, this.layoutInfo, positions[i], this.reverse, trackParams, stepSize));
            i++;
        }
        return listBuilder.build();
    }
}
