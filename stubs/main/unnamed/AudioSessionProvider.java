// Stand-in for Media3's AudioAttributes as offload queries read them: the platform attributes.
package unnamed;

import android.media.AudioAttributes;

public interface AudioSessionProvider {
    AudioAttributes getAudioAttributes();

    default AudioAttributes getPlatformAudioAttributes() {
        return getAudioAttributes();
    }
}
