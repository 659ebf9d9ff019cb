// Stand-in for the seekable-source contract CodecUtil fulfils.
package unnamed;

public interface ExtractorSource {
    void seek(long j);

    int getOpenState();
}
