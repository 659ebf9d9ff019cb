// Stand-in for Media3's MimeTypes.getEncoding: the platform audio encoding of a mime type (0 = none).
package unnamed;

import android.media.AudioFormat;

public final class EncodingUtil {
    private EncodingUtil() {
    }

    public static int getEncoding(String mimeType, String codecs) {
        switch (mimeType) {
            case "audio/mpeg":
                return AudioFormat.ENCODING_MP3;
            case "audio/mp4a-latm":
                if (codecs != null && codecs.startsWith("mp4a.40.5")) {
                    return AudioFormat.ENCODING_AAC_HE_V1;
                }
                if (codecs != null && codecs.startsWith("mp4a.40.29")) {
                    return AudioFormat.ENCODING_AAC_HE_V2;
                }
                // Null codecs fall through to AAC LC here, while Media3 returns 0 for them.
                return AudioFormat.ENCODING_AAC_LC;
            case "audio/ac3":
                return AudioFormat.ENCODING_AC3;
            case "audio/eac3":
                return AudioFormat.ENCODING_E_AC3;
            case "audio/eac3-joc":
                return AudioFormat.ENCODING_E_AC3_JOC;
            case "audio/ac4":
                return AudioFormat.ENCODING_AC4;
            case "audio/vnd.dts":
                return AudioFormat.ENCODING_DTS;
            case "audio/vnd.dts.hd":
                return AudioFormat.ENCODING_DTS_HD;
            case "audio/true-hd":
                return AudioFormat.ENCODING_DOLBY_TRUEHD;
            case "audio/opus":
                return AudioFormat.ENCODING_OPUS;
            default:
                return 0;
        }
    }
}
