// Stand-in for the Media3 video player: load opens the URL (a Range request for its first bytes); the media then
// plays for a duration derived from its length (1 kbit/s) at the set speed, ends at its end, and fails when the
// request does. Events reach the listener on the main looper.
package unnamed

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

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
            if (isPlaying) scheduleEnd()
        }
    /** Media length in ms; 0 until the media says. */
    var duration = 0L
    private var basePosition = 0L
    private var playingSince = 0L
    private var ready = false
    private var loads = 0
    private val handler = Handler(Looper.getMainLooper())
    private val endCheck = Runnable { if (isPlaying && currentPosition >= duration) fireEnded() else if (isPlaying) scheduleEnd() }

    val currentPosition: Long
        get() {
            if (!isPlaying) return basePosition
            val position = basePosition + ((SystemClock.uptimeMillis() - playingSince) * speed).toLong()
            return if (duration > 0) minOf(position, duration) else position
        }

    /** Opens [url] on a worker thread; playing starts once it answers and play was asked for. */
    fun load(url: String, startMs: Long) {
        setPlaying(false)
        this.url = url
        basePosition = startMs
        duration = 0L
        ready = false
        val load = ++loads
        Thread {
            val length = try {
                mediaLength(url)
            } catch (e: Exception) {
                handler.post { if (load == loads) fireError(e.toString()) }
                return@Thread
            }
            handler.post {
                if (load == loads) {
                    duration = length * 8
                    ready = true
                    if (playWhenReady) setPlaying(true)
                }
            }
        }.start()
    }

    /** setPlayWhenReady: false also stops a running playback. */
    fun M(playWhenReady: Boolean) {
        this.playWhenReady = playWhenReady
        setPlaying(playWhenReady && ready)
    }

    fun play() = M(true)

    fun pause() = M(false)

    /** The media reports its picture size (the stand-in reads none from the bytes it opens). */
    fun fireVideoSize(width: Int, height: Int) {
        listener?.onVideoSizeChanged(width, height)
    }

    private fun fireEnded() {
        setPlaying(false)
        basePosition = duration
        listener?.onPlaybackEnded()
    }

    private fun fireError(message: String?) {
        setPlaying(false)
        listener?.onPlayerError(message)
    }

    private fun setPlaying(playing: Boolean) {
        if (playing == isPlaying) return
        basePosition = currentPosition
        playingSince = SystemClock.uptimeMillis()
        isPlaying = playing
        if (playing) scheduleEnd() else handler.removeCallbacks(endCheck)
        listener?.onIsPlayingChanged(playing)
    }

    private fun scheduleEnd() {
        handler.removeCallbacks(endCheck)
        handler.postDelayed(endCheck, ((duration - currentPosition) / speed).toLong().coerceAtLeast(0))
    }

    /** The media's whole length in bytes, from the answer to a request for its first bytes. */
    private fun mediaLength(url: String): Long {
        val connection = URL(url).openConnection()
        connection.setRequestProperty("Range", "bytes=0-1023")
        try {
            if (connection is HttpURLConnection && connection.responseCode !in 200..299) {
                throw IOException("HTTP " + connection.responseCode)
            }
            val length = connection.getHeaderField("Content-Range")?.substringAfterLast('/')?.toLongOrNull() ?: connection.contentLengthLong
            if (length <= 0) throw IOException("no media at $url")
            return length
        } finally {
            (connection as? HttpURLConnection)?.disconnect()
        }
    }
}
