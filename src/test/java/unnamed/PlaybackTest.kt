package unnamed

import android.app.Activity
import android.os.Looper
import android.view.WindowManager
import androidx.compose.runtime.mutableStateOf
import com.draneren.app.DraneRenApp
import com.draneren.app.R
import com.draneren.app.data.api.RustBridge
import com.draneren.app.data.model.VideoDetail
import com.draneren.stubs.BackendStub
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class PlaybackTest {
    private lateinit var app: DraneRenApp
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val videoId = 4

    @Before
    fun setUp() {
        app = PlaybackTestSupport.setUp()
    }

    @After
    fun tearDown() {
        scope.cancel()
        BackendStub.stop()
    }

    private fun engine() = PlayerController.player!!

    private fun mediaUrl(episodeId: Int) = BackendStub.baseUrl() + "/media/" + episodeId + ".mp4"

    private fun runPlayer(requested: Int, detail: VideoDetail, index: ye2, snackbar: PlayerState = PlayerState()) {
        val player = EpisodePlayer(requested, app, "session-1", mutableStateOf(detail), mutableStateOf(false), index, videoId,
            index, app, scope, snackbar, null)
        PlaybackTestSupport.run(player)
    }

    @Test
    fun requestedEpisodeAndResumeFromHistory() {
        val detail = PlaybackTestSupport.detail(videoId)
        app.selectedVideo.value = detail
        val requested = detail.recommendedPlaylist[2].episodeId
        runPlayer(requested, detail, ye2(0))
        assertEquals(mediaUrl(requested), engine().url)
        assertEquals(0L, engine().currentPosition)
        assertTrue(PlaybackTestSupport.waitUntil { PlaybackTestSupport.playbackDetails().any { "\"start\"" in it && "$requested" in it } })

        val watched = detail.recommendedPlaylist[1].episodeId
        RustBridge.INSTANCE.updateHistory(videoId, watched, 125, 1500, 1, 0)
        val withHistory = PlaybackTestSupport.detail(videoId)
        val snackbar = PlayerState()
        val index = ye2(0)
        runPlayer(-1, withHistory, index, snackbar)
        assertEquals(1, index.g())
        assertEquals(mediaUrl(watched), engine().url)
        assertEquals(125_000L, engine().currentPosition)
        val notice = app.getString(R.string.resume_from, "02:05")
        assertTrue(PlaybackTestSupport.waitUntil { snackbar.currentMessage.value == notice })

        // History of 10 s or less does not resume.
        RustBridge.INSTANCE.updateHistory(videoId, watched, 8, 1500, 1, 0)
        val shortWatch = ye2(0)
        runPlayer(-1, PlaybackTestSupport.detail(videoId), shortWatch)
        assertEquals(0, shortWatch.g())

        PlayerSettings.autoResume.value = false
        val noResume = ye2(0)
        runPlayer(-1, withHistory, noResume)
        assertEquals(0, noResume.g())
        assertEquals(0L, engine().currentPosition)

        engine().load("none", 0L)
        runPlayer(-1, withHistory, ye2(99))
        assertEquals("none", engine().url)
    }

    @Test
    fun playerErrorFallsBackOnce() {
        val detail = PlaybackTestSupport.detail(videoId)
        val playlist = detail.recommendedPlaylist
        val candidates = ArrayList(playlist.map { Pair<Any?, Any?>(it.episodeId, it.sourceId) })
        val failing = playlist[0]
        val currentUrl = bf2(mediaUrl(failing.episodeId))
        val index = ye2(0)
        val fallbackStarted = bf2(false)
        val loading = bf2(false)
        val sourceId = ye2(failing.sourceId)
        val loader = EpisodeSourceLoader(candidates, detail, currentUrl, index, bf2("decoder failed"), index, app,
            fallbackStarted, loading, sourceId, null)
        PlaybackTestSupport.run(loader)
        assertTrue(PlaybackTestSupport.waitUntil { PlaybackTestSupport.playbackDetails().any { "\"error\"" in it && "decoder failed" in it } })
        assertTrue(fallbackStarted.value as Boolean)
        assertFalse(loading.value as Boolean)
        assertTrue(sourceId.g() != failing.sourceId)
        val switched = detail.video.sources.first { it.id == sourceId.g() }.episodes[index.g()]
        assertEquals(switched.playUrl, engine().url)

        // A second error while a fallback has run: reported, but no second fetch or switch.
        engine().load("kept", 0L)
        PlaybackTestSupport.run(loader)
        assertEquals("kept", engine().url)

        // An answer naming no source of this video (another video's episode) keeps the current episode.
        val other = PlaybackTestSupport.detail(5).recommendedPlaylist[0]
        val malformed = EpisodeSourceLoader(arrayListOf(Pair<Any?, Any?>(other.episodeId, other.sourceId)), detail, currentUrl, ye2(0),
            bf2(null), ye2(0), app, bf2(false), loading, ye2(-1), null)
        PlaybackTestSupport.run(malformed)
        assertEquals("kept", engine().url)
        assertFalse(loading.value as Boolean)
    }

    @Test
    fun watchdogFiresOnceAndPositionLoopCopiesPlayer() {
        var fired = 0
        PlayerController.timeoutAction = PlayerController.TimeoutAction { fired++ }
        PlayerController.play(0L, mediaUrl(4101))
        val main = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        main.launch { RemoteApiCall(10).execute() }
        main.launch { RemoteApiCall(10).execute() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(14_900))
        assertEquals(0, fired)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals(1, fired)

        engine().duration = 600_000L
        engine().firePlaying(true)
        main.launch { RemoteApiCall(11).execute() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2_000))
        engine().pause()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertTrue(engine().currentPosition >= 2_000L)
        assertEquals(engine().currentPosition, PlayerController.positionState.value)
        assertEquals(600_000L, PlayerController.durationState.value)
        main.cancel()
    }

    @Test
    fun endedEpisodePlaysNextAndScreenFollowsPlayer() {
        val detail = PlaybackTestSupport.detail(videoId)
        app.selectedVideo.value = detail
        val index = ye2(0)
        PlaybackTestSupport.run(DlnaSuspendTask(index, app, null, 1))
        engine().fireEnded()
        assertEquals(1, index.g())
        assertEquals(mediaUrl(detail.recommendedPlaylist[1].episodeId), engine().url)
        PlayerSettings.autoNext.value = false
        engine().fireEnded()
        assertEquals(1, index.g())
        engine().fireError("renderer lost")
        assertTrue(PlaybackTestSupport.waitUntil { PlaybackTestSupport.playbackDetails().any { "\"error\"" in it && "renderer lost" in it } })

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        engine().firePlaying(true)
        PlaybackTestSupport.run(DlnaSuspendTask(activity, PlayerController.isPlaying, null, 2))
        assertTrue(activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0)
        engine().pause()
        PlaybackTestSupport.run(DlnaSuspendTask(activity, PlayerController.isPlaying, null, 2))
        assertTrue(activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON == 0)

        val controls = PlayerControls()
        PlaybackTestSupport.run(DlnaSuspendTask(controls, bf2(false), null, 4))
        assertTrue(controls.enabled)
        PlaybackTestSupport.run(DlnaSuspendTask(controls, bf2(true), null, 4))
        assertFalse(controls.enabled)
        PlaybackTestSupport.run(DlnaSuspendTask(controls, PlaybackPosition(42_000L), null, 5))
        assertEquals(42_000L, controls.position)
    }

    @Test
    fun measuredResolutionIsReportedOncePerSource() {
        val detail = PlaybackTestSupport.detail(videoId)
        val candidates = ArrayList(detail.recommendedPlaylist.map { Pair<Any?, Any?>(it.episodeId, it.sourceId) })
        val requested = bf2(emptySet<Int>())
        val task = CoroutineTask(candidates, detail, bf2(720), ye2(0), requested, PlaybackTestSupport.noCompletion, 4)
        PlaybackTestSupport.run(task)
        PlaybackTestSupport.run(task)
        assertEquals(setOf(detail.recommendedPlaylist[0].sourceId), requested.value)
        assertTrue(PlaybackTestSupport.waitUntil { BackendStub.reports("resolution").isNotEmpty() })
        Thread.sleep(200)
        assertEquals(1, BackendStub.reports("resolution").size)
    }
}
