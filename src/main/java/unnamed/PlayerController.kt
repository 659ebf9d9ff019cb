package unnamed

import android.content.Context
import android.util.Log
import com.draneren.app.DraneRenApp
import com.draneren.app.data.api.RustBridge
import com.draneren.app.data.model.VideoDetail
import kotlinx.coroutines.launch
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

typealias PlayerLogger = PlayerController
typealias PlaybackController = PlayerController
typealias PlaybackLauncher = PlayerController
typealias PlayerActions = PlayerController

/**
 * The app's one player: drives the video engine, publishes its state for the screens and reports
 * playback events to the backend.
 */
object PlayerController {
    fun interface TimeoutAction {
        fun execute()
    }

    @JvmField val isPlaying: MutableState = SnapshotMutableState(false)
    @JvmField val videoWidth: MutableState = SnapshotMutableState(0)
    @JvmField val videoHeight: MutableState = SnapshotMutableState(0)
    @JvmField val positionState: MutableState = SnapshotMutableState(0L)
    @JvmField val durationState: MutableState = SnapshotMutableState(0L)
    /** The URL play() last loaded, or null. */
    @JvmField val currentUrl: MutableState = SnapshotMutableState(null)
    /** The message of the engine's last error (ErrorHandlerLambda kind 18), or null; play() clears it. */
    @JvmField val playerError: MutableState = SnapshotMutableState(null)
    /** The playlist index auto-next plays once its countdown ends (ErrorHandlerLambda kind 9), or -1. */
    @JvmField val nextIndex = SnapshotMutableIntState(-1)

    /** Called with null when an episode plays to its end. */
    @JvmField var listener: ((String?) -> Unit)? = null
    /** Called with the engine's message when playback fails. */
    @JvmField var errorListener: ((String?) -> Unit)? = null

    var sessionToken: Any? = null
    var player: VideoEngine? = null
    var speed = 1.0f

    /** Set once playback has started or the start watchdog has run its action; play() clears it. */
    @Volatile var timeoutFired = false
    var timeoutAction: TimeoutAction? = null

    private val engineListener = object : VideoEngine.Listener {
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            if (isPlaying) timeoutFired = true
            this@PlayerController.isPlaying.value = isPlaying
        }

        override fun onVideoSizeChanged(width: Int, height: Int) {
            videoWidth.value = width
            videoHeight.value = height
        }

        override fun onPlaybackEnded() {
            listener?.invoke(null)
        }

        override fun onPlayerError(message: String?) {
            errorListener?.invoke(message)
        }
    }

    fun init(context: Context) {
        if (player == null) {
            player = VideoEngine().also { it.listener = engineListener }
        }
    }

    fun setPlayerOption(speed: Float) {
        this.speed = speed
        player?.speed = speed
    }

    fun play(startMs: Long, url: String) {
        val engine = player ?: return
        timeoutFired = false
        playerError.value = null
        currentUrl.value = url
        engine.load(url, startMs)
        engine.speed = speed
        engine.play()
    }

    /**
     * Sends one playback event with the engine's position and duration. [episodeIndex] is the
     * playlist position of the video open in [app] (selectedVideo).
     */
    fun report(episodeIndex: EpisodeQueue, app: DraneRenApp, episodeId: Int, event: String, message: String, status: Int) {
        val engine = player
        val position = engine?.currentPosition ?: 0L
        val duration = engine?.duration ?: 0L
        val session = sessionToken?.toString() ?: ""
        val videoId = (app.selectedVideo.value as? VideoDetail)?.video?.id ?: 0
        val detail = buildJsonObject {
            put("event", event)
            put("episode_id", episodeId)
            put("episode_index", episodeIndex.getIndex())
            put("message", message)
        }.toString()
        app.applicationScope.launch {
            try {
                RustBridge.INSTANCE.reportPlayback(position, duration, session, videoId, detail, status)
            } catch (e: Throwable) {
                Log.w("PlayerController", "report $event failed", e)
            }
        }
    }

    fun reportEpisode(episodeIndex: EpisodeQueue, app: DraneRenApp, episodeId: Int, event: String, message: String, status: Int) =
        report(episodeIndex, app, episodeId, event, message, status)

    fun setLoading(loading: ComposeMutableState, value: Boolean) {
        loading.value = value
    }
}

typealias EpisodeQueue = SnapshotMutableIntState

fun SnapshotMutableIntState.getIndex(): Int = g()

fun SnapshotMutableIntState.setIndex(index: Int) = h(index)
