// Stand-in for Media3's AudioFocusRequestCompat: the platform request (API 26+), or listener, attributes and gain.
package unnamed;

import android.media.AudioManager;

public final class AudioFocusParams {
    public final int focusGain;
    public final AudioManager.OnAudioFocusChangeListener listener;
    public final AudioSessionProvider audioAttributes;
    public final Object audioFocusRequest;

    /**
     * Keeps the request as given; Media3 builds one itself on API 26+.
     */
    public AudioFocusParams(int focusGain, AudioManager.OnAudioFocusChangeListener listener, AudioSessionProvider audioAttributes, Object audioFocusRequest) {
        this.focusGain = focusGain;
        this.listener = listener;
        this.audioAttributes = audioAttributes;
        this.audioFocusRequest = audioFocusRequest;
    }
}
