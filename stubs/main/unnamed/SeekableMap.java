// Stand-in for the seeker contract CodecUtil fulfils (an unseekable seek map, no duration).
package unnamed;

public interface SeekableMap {
    SeekMap createUnseekableMap();

    long getDurationUs(ExtractorInput extractorInput);
}
