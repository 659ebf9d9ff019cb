// Stand-in for Media3 track selection's per-group track-info factory.
package unnamed;

public interface SequenceFactory {
    SegmentSequence createSequence(int trackIndex, TrackInfo trackInfo, int[] positions);
}
