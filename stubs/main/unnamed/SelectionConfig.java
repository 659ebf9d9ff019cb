// Stand-in for Media3's track-selection parameters as audio track infos read them.
package unnamed;

public class SelectionConfig {
    public final boolean exceedRendererCapabilities;
    public final int maxAudioChannelCount;

    public SelectionConfig(boolean exceedRendererCapabilities, int maxAudioChannelCount) {
        this.exceedRendererCapabilities = exceedRendererCapabilities;
        this.maxAudioChannelCount = maxAudioChannelCount;
    }
}
