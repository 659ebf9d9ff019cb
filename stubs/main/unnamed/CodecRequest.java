// Stand-in for Media3's codec adapter configuration: codec info, format, surface, crypto and callback.
package unnamed;

public class CodecRequest {
    public final Object info;
    public final Object format;
    public final Object surface;
    public final Object crypto;
    public final Object callback;

    public CodecRequest(Object info, Object format, Object surface, Object crypto, Object callback) {
        this.info = info;
        this.format = format;
        this.surface = surface;
        this.crypto = crypto;
        this.callback = callback;
    }
}
