// Stand-in for Media3's AudioOffloadSupportProvider.
package unnamed;

public interface OffloadSupportProvider {
    OffloadResult queryOffloadSupport(AudioSessionProvider audioSessionProvider, TrackFormat format);
}
