// Stand-in for Media3's AudioOffloadSupport.Builder (gapless / variable rate only count with offload).
package unnamed;

public final class OffloadResultBuilder {
    public boolean offloadSupported;
    public boolean gapless;
    public boolean variableRate;

    public OffloadResult build() {
        if (!offloadSupported && (gapless || variableRate)) {
            throw new IllegalStateException("Secondary offload attribute fields are true but primary isFormatSupported is false");
        }
        return new OffloadResult(offloadSupported, gapless, variableRate);
    }
}
