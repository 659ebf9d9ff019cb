/*
 * Decides whether a track format can play through hardware audio offload, and reports offload,
 * gapless and variable-rate support. It returns NOT_SUPPORTED early on old platforms, for a -1
 * sample rate, for an unmapped encoding or channel count, or for a format that AudioFormat.Builder
 * refuses. Otherwise it asks AudioManager through the query available at the running API level.
 * The variable-rate answer comes from an AudioManager parameter that is read once and cached on
 * the instance.
 */
package unnamed;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.os.Build;

/**
 * OffloadSupportProvider that uses AudioManager to query decode-offload capability.
 */
public final class AudioOffloadSupport implements OffloadSupportProvider {
    /**
     * Holds the application context, so this object does not keep a shorter-lived context alive.
     * It is null when constructed with null.
     */
    public final Context context;
    /**
     * Cached result of the variable-rate parameter query. It stays null until the first call that
     * gets past the early checks.
     */
    public Boolean variableRateSupported;
    public AudioOffloadSupport(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    @Override
    public OffloadResult queryOffloadSupport(
            AudioSessionProvider audioSessionProvider, TrackFormat format) {
        format.getClass();
        int sampleRate = format.sampleRate;
        audioSessionProvider.getClass();
        // Below API 29, or with a -1 sample rate, the result is NOT_SUPPORTED without touching
        // AudioManager.
        if (Build.VERSION.SDK_INT < 29
                || sampleRate == -1) {
            return OffloadResult.NOT_SUPPORTED;
        }
        boolean isVariableRateSupported;
        if (variableRateSupported != null) {
            isVariableRateSupported = variableRateSupported;
        } else {
            if (context != null) {
                AudioManager audioManager = PlatformHelpers.getAudioManager(context);
                String offloadVariableRateSupported = audioManager.getParameters(
                        "offloadVariableRateSupported");
                // Only the exact reply offloadVariableRateSupported=1 counts as support, and null
                // or any other text gives false. The answer is cached either way, including the
                // false used when there is no context.
                isVariableRateSupported = offloadVariableRateSupported != null
                        && offloadVariableRateSupported.equals("offloadVariableRateSupported=1");
            } else {
                isVariableRateSupported = Boolean.FALSE;
            }
            variableRateSupported = isVariableRateSupported;
        }
        String str = format.mimeType;
        str.getClass();
        int encoding = EncodingUtil.getEncoding(str, format.codecs);
        // Encoding 0 means no mapping was found for the MIME type and codecs. A mapped encoding
        // also needs the minimum API level that AudioUtil reports for it.
        if (encoding == 0 || Build.VERSION.SDK_INT < AudioUtil.minSdkForEncoding(encoding)) {
            return OffloadResult.NOT_SUPPORTED;
        }
        int channelMask = AudioUtil.channelMaskForCount(format.channelCount);
        // A channel count with no mask, reported as 0, is not supported.
        if (channelMask == 0) {
            return OffloadResult.NOT_SUPPORTED;
        }
        android.media.AudioFormat audioFormat;
        try {
            audioFormat = new android.media.AudioFormat.Builder()
                    .setSampleRate(sampleRate)
                    .setChannelMask(channelMask)
                    .setEncoding(encoding)
                    .build();
        } catch (IllegalArgumentException e) {
            return OffloadResult.NOT_SUPPORTED;
        }
        if (Build.VERSION.SDK_INT >= 33) {
            // API 33 and up return a bit set. Offload needs the offload bit, and gapless also
            // needs the gapless bit.
            int offloadType = AudioManager.getDirectPlaybackSupport(
                    audioFormat,
                    audioSessionProvider.getAudioAttributes()
            );
            boolean isOffloadSupported =
                    (offloadType & AudioManager.DIRECT_PLAYBACK_OFFLOAD_SUPPORTED)
                            != 0;
            if (!isOffloadSupported) {
                return OffloadResult.NOT_SUPPORTED;
            } else {
                boolean isGaplessSupported =
                        (offloadType & AudioManager.DIRECT_PLAYBACK_OFFLOAD_GAPLESS_SUPPORTED) ==
                                AudioManager.DIRECT_PLAYBACK_OFFLOAD_GAPLESS_SUPPORTED;
                OffloadResultBuilder builder = new OffloadResultBuilder();
                builder.offloadSupported = isOffloadSupported;
                builder.gapless = isGaplessSupported;
                builder.variableRate = isVariableRateSupported;
                return builder.build();
            }
        } else if (Build.VERSION.SDK_INT >= 31) {
            // API 31 and 32 return a single level, and anything other than NOT_SUPPORTED counts as
            // offload.
            int playbackOffloadSupport = AudioManager.getPlaybackOffloadSupport(audioFormat,
                    audioSessionProvider.getAudioAttributes());
            boolean isOffloadSupported = playbackOffloadSupport != AudioManager.
                    PLAYBACK_OFFLOAD_NOT_SUPPORTED;
            if (!isOffloadSupported) {
                return OffloadResult.NOT_SUPPORTED;
            } else {
                OffloadResultBuilder builder = new OffloadResultBuilder();
                builder.offloadSupported = isOffloadSupported;
                boolean isGapless =
                        Build.VERSION.SDK_INT > 32 && playbackOffloadSupport
                                == AudioManager.PLAYBACK_OFFLOAD_GAPLESS_SUPPORTED;
                builder.gapless = isGapless;
                builder.variableRate = isVariableRateSupported;
                return builder.build();
            }
        } else {
            // API 29 and 30 only answer yes or no, so gapless is left at the builder's default.
            boolean isOffloadSupported = AudioManager.isOffloadedPlaybackSupported(audioFormat,
                    audioSessionProvider.getAudioAttributes());
            if (!isOffloadSupported) {
                return OffloadResult.NOT_SUPPORTED;
            } else {
                OffloadResultBuilder builder = new OffloadResultBuilder();
                builder.offloadSupported = isOffloadSupported;
                builder.variableRate = isVariableRateSupported;
                return builder.build();
            }
        }
    }
}
