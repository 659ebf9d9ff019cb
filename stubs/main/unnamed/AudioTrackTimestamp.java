// Stand-in for Media3's AudioTimestamp wrapper: holds the track whose timestamps it reads.
package unnamed;

import android.media.AudioTrack;

public final class AudioTrackTimestamp {
    public final AudioTrack audioTrack;

    public AudioTrackTimestamp(AudioTrack audioTrack) {
        this.audioTrack = audioTrack;
    }
}
