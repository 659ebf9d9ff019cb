/*
 * Tracks polling state for an AudioTrack: the track's sample rate, a timestamp poller over it, a
 * clock, and counters that reset on entering state 0. setState records the state and picks a
 * sleepUs interval for it.
 */
package unnamed;

import android.media.AudioTrack;

public final class PlaybackTracker {
    public final Clock clock;
    public final AudioTrackTimestamp timestampPoller;
    public final int sampleRate;
    public long startTimeUs;
    public int state;
    public long sleepUs;
    public long framesWritten;
    public long lastFrameIndex;
    public long lastPositionUs;

    public PlaybackTracker(AudioTrack audioTrack, Clock clock) {
        timestampPoller = new AudioTrackTimestamp(audioTrack);
        sampleRate = audioTrack.getSampleRate();
        this.clock = clock;
        setState(0);
    }

    /**
     * State 0 resets the counters and records the start time in microseconds (nanoTime / 1000).
     * States 0 and 1 use 10,000 µs, 2 and 3 use 10,000,000 µs, and 4 uses 500,000 µs. Any other
     * value reaches StateErrors.fail() after this.state has already been written.
     */
    public final void setState(int state) {
        this.state = state;

        switch (state) {
            default:
                StateErrors.fail();
                return;
            case 0:
                framesWritten = 0L;
                lastFrameIndex = -1L;
                lastPositionUs = -9223372036854775807L;
                startTimeUs = System.nanoTime() / 1000L;
                sleepUs = 10000L;
                break;
            case 1:
                sleepUs = 10000L;
                break;
            case 2:
            case 3:
                sleepUs = 10000000L;
                break;
            case 4:
                sleepUs = 500000L;
        }
    }
}
