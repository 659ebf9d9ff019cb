// Stand-in for Media3's synchronous codec adapter: the started MediaCodec and its callback; release releases the codec.
package unnamed;

import android.media.MediaCodec;

public class CodecDecoder {
    public final MediaCodec codec;
    public final DecoderCallback callback;
    public boolean released;

    public CodecDecoder(MediaCodec codec, DecoderCallback callback) {
        this.codec = codec;
        this.callback = callback;
    }

    public void release() {
        if (!released) {
            released = true;
            codec.release();
        }
    }
}
