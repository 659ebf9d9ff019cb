// Stand-in for Media3's AudioTimestamp wrapper: polls the track's timestamp and keeps the last one read.
package unnamed;

import android.media.AudioTimestamp;
import android.media.AudioTrack;

public final class AudioTrackTimestamp {
    public final AudioTrack audioTrack;
    public final AudioTimestamp timestamp = new AudioTimestamp();

    public AudioTrackTimestamp(AudioTrack audioTrack) {
        this.audioTrack = audioTrack;
    }

    public boolean poll() {
        return audioTrack.getTimestamp(timestamp);
    }
}
