// Stand-in for the Media3 video player: holds the loaded URL, start position, play state and speed; callers fire its events.
package unnamed

import android.os.SystemClock

class VideoEngine {
    interface Listener {
        fun onIsPlayingChanged(isPlaying: Boolean)
        fun onVideoSizeChanged(width: Int, height: Int)
        fun onPlaybackEnded()
        fun onPlayerError(message: String?)
    }

    var listener: Listener? = null
    var url: String? = null
        private set
    var playWhenReady = false
        private set
    var isPlaying = false
        private set
    var speed = 1.0f
        set(value) {
            basePosition = currentPosition
            playingSince = SystemClock.uptimeMillis()
            field = value
        }
    /** Media length in ms; 0 until the media says. */
    var duration = 0L
    private var basePosition = 0L
    private var playingSince = 0L

    val currentPosition: Long
        get() {
            if (!isPlaying) return basePosition
            val position = basePosition + ((SystemClock.uptimeMillis() - playingSince) * speed).toLong()
            return if (duration > 0) minOf(position, duration) else position
        }

    fun load(url: String, startMs: Long) {
        setPlaying(false)
        this.url = url
        basePosition = startMs
    }

    /** setPlayWhenReady: false also stops a running playback. */
    fun M(playWhenReady: Boolean) {
        this.playWhenReady = playWhenReady
        if (!playWhenReady) setPlaying(false)
    }

    fun play() = M(true)

    fun pause() = M(false)

    /** The media started (or stopped) rendering. */
    fun firePlaying(playing: Boolean) = setPlaying(playing)

    fun fireVideoSize(width: Int, height: Int) {
        listener?.onVideoSizeChanged(width, height)
    }

    fun fireEnded() {
        setPlaying(false)
        basePosition = duration
        listener?.onPlaybackEnded()
    }

    fun fireError(message: String?) {
        setPlaying(false)
        listener?.onPlayerError(message)
    }

    private fun setPlaying(playing: Boolean) {
        if (playing == isPlaying) return
        basePosition = currentPosition
        playingSince = SystemClock.uptimeMillis()
        isPlaying = playing
        listener?.onIsPlayingChanged(playing)
    }
}
