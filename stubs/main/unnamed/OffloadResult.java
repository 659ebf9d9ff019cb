// Stand-in for Media3's AudioOffloadSupport: offload, gapless and variable-rate support.
package unnamed;

public final class OffloadResult {
    public static final OffloadResult NOT_SUPPORTED = new OffloadResultBuilder().build();

    public final boolean isFormatSupported;
    public final boolean isGaplessSupported;
    public final boolean isSpeedChangeSupported;

    /**
     * This constructor is public and unchecked, so format false with gapless true passes. Media3's
     * constructor is private and reached only through the builder's check.
     */
    public OffloadResult(boolean isFormatSupported, boolean isGaplessSupported, boolean isSpeedChangeSupported) {
        this.isFormatSupported = isFormatSupported;
        this.isGaplessSupported = isGaplessSupported;
        this.isSpeedChangeSupported = isSpeedChangeSupported;
    }
}
