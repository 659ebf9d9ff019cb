package unnamed;

import java.io.IOException;

// Stand-in for the video engine's codec factory: makes the decoder for a codec request.
public interface DecoderFactory {
    CodecDecoder createDecoder(CodecRequest request) throws IOException;
}
