// Stand-in for Media3's Format as its callers read it: mime type, codecs, sample rate and channel count (-1 = unknown).
package unnamed;

public class TrackFormat {
    public final String mimeType;
    public final String codecs;
    public final int sampleRate;
    public final int channelCount;

    public TrackFormat(String mimeType, String codecs, int sampleRate, int channelCount) {
        this.mimeType = mimeType;
        this.codecs = codecs;
        this.sampleRate = sampleRate;
        this.channelCount = channelCount;
    }
}
