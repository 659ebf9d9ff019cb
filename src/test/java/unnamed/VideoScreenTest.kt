/*
 * End-to-end tests of the video screen. MainActivity runs against BackendStub, and each test
 * presses the UI through UiRecords. Every test starts the backend, sets up the activity and waits
 * for home; afterwards it destroys the activity and stops the backend. Playback is observed
 * through PlayerController.player, and advance moves the main looper's clock forward, which drives
 * playback time, countdowns and watchdogs. Playback events come from the backend's "playback"
 * reports, filtered by the event name in their detail, and watch history is read from the core's
 * detail for video 4.
 */
package unnamed

import android.os.Looper
import android.view.WindowManager
import com.draneren.app.DraneRenApp
import com.draneren.app.MainActivity
import com.draneren.app.R
import com.draneren.app.data.api.RustBridge
import com.draneren.stubs.BackendStub
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.TestBackend.waitUntil

/** The video screen as the app reaches it: MainActivity against the backend stand-in, pressed through UiRecords. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class VideoScreenTest {
    private val app get() = RuntimeEnvironment.getApplication() as DraneRenApp
    /**
     * JUnit creates one test instance per test, so each test gets its own controller, set up in
     * boot and destroyed in leave.
     */
    private val controller = Robolectric.buildActivity(MainActivity::class.java)
    private val activity get() = controller.get()

    @Before
    fun boot() {
        // Unlike the other classes, the backend is started and stopped around each test here.
        TestBackend.start()
        UiRecords.clear()
        controller.setup()
        waitUntil("home") { "海风与灯塔" in UiRecords.texts() }
    }

    @After
    fun leave() {
        controller.destroy()
        BackendStub.stop()
    }

    private fun shows(text: String) = waitUntil(text) { text in UiRecords.texts() }

    /**
     * Fails when no player exists yet, so it is used only after playing() has returned.
     */
    private fun engine() = PlayerController.player!!

    private fun media(episodeId: Int) = BackendStub.baseUrl() + "/media/" + episodeId + ".mp4"

    /**
     * For example, episode 4101 counts as playing once the engine's URL is baseUrl +
     * "/media/4101.mp4" and it reports that it is playing.
     */
    private fun playing(episodeId: Int) =
        waitUntil("playing $episodeId") { PlayerController.player?.let { it.url == media(episodeId) && it.isPlaying } == true }

    /**
     * Advances the looper's clock and runs the tasks that fall due, without real waiting.
     */
    private fun advance(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /**
     * The event name is matched with its quotes, so it matches only as a whole JSON string value.
     */
    private fun reports(event: String) = BackendStub.reports("playback").map { it["detail"].toString() }.filter { "\"$event\"" in it }

    /**
     * The tests look for JSON fragments in this detail string.
     */
    private fun history() = RustBridge.INSTANCE.getVideoDetail(4)

    private fun string(id: Int, vararg args: Any) = app.getString(id, *args)

    @Test
    fun detailRelatedBackAndCachedDetail() {
        UiRecords.click("海风与灯塔")
        shows("守灯塔的姐弟和一位迷路的画家。")
        assertTrue(UiRecords.texts().containsAll(listOf("海风与灯塔", "第1集", "第16集", "线路一", "线路二", "山城旧事", "边境之光")))
        UiRecords.click("山城旧事")
        shows("三代人在山城老街的悲欢离合。")
        // Back returns first to the related video's parent detail and then to home.
        activity.onBackPressed()
        shows("守灯塔的姐弟和一位迷路的画家。")
        activity.onBackPressed()
        shows("最新电影")

        // With the backend down, an already visited detail is still shown, while an unvisited one
        // shows the detail error.
        TestBackend.down {
            UiRecords.click("海风与灯塔")
            shows("守灯塔的姐弟和一位迷路的画家。")
            activity.onBackPressed()
            shows("最新电影")
            UiRecords.click("机巧少年")
            shows(string(R.string.detail_error))
        }
        activity.onBackPressed()
        shows("最新电影")
        // At home, back is the activity's own.
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun playbackKeepsScreenOnPlaysPressedEpisodeAndReportsResolutionOnce() {
        UiRecords.click("海风与灯塔")
        playing(4101)
        // The first episode starts on its own, and the screen is kept on while it plays.
        assertTrue(activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0)
        advance(3_000)
        shows("00:02")
        engine().fireVideoSize(1280, 720)
        advance(500)
        engine().fireVideoSize(854, 480)
        advance(500)
        UiRecords.click(string(R.string.player_pause))
        waitUntil("screen may turn off") { activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON == 0 }
        UiRecords.click("第3集")
        playing(4103)
        waitUntil("start reports") { reports("start").size == 2 && "4103" in reports("start")[1] }
        waitUntil("resolution report") { BackendStub.reports("resolution").isNotEmpty() }
        assertEquals(1, BackendStub.reports("resolution").size)
    }

    @Test
    fun historyIsWrittenOnPauseAndLeavingAndTheVideoResumes() {
        UiRecords.click("海风与灯塔")
        playing(4101)
        advance(8_000)
        activity.onBackPressed()
        // Leaving writes history with progress 8.0 after 8 s of playback.
        waitUntil("history of 8 s") { "\"episode_id\":4101,\"episode_num\":1,\"progress\":8.0" in history() }
        // 10 s or less does not resume.
        UiRecords.click("海风与灯塔")
        playing(4101)
        assertTrue(engine().currentPosition < 1_000)
        advance(12_000)
        UiRecords.click(string(R.string.player_pause))
        // Pausing also writes history: 12.0 after 12 s.
        waitUntil("history on pause") { "\"episode_id\":4101,\"episode_num\":1,\"progress\":12.0" in history() }
        UiRecords.click("第2集")
        playing(4102)
        advance(15_000)
        activity.onBackPressed()
        waitUntil("history on leaving") { "\"episode_id\":4102,\"episode_num\":2,\"progress\":15.0" in history() }
        // Leaving pauses the engine and lets the screen turn off.
        assertFalse(engine().playWhenReady)
        assertTrue(activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON == 0)

        UiRecords.click("海风与灯塔")
        playing(4102)
        // With 15 s stored, reopening resumes at 15 s or later and shows the resume text with
        // 00:15.
        assertTrue(engine().currentPosition >= 15_000)
        shows(string(R.string.resume_from, "00:15"))
    }

    @Test
    fun endedEpisodeCountsDownThenPlaysTheNextOneOnlyWithAutoNext() {
        UiRecords.click("海风与灯塔")
        playing(4101)
        // After 33 s the countdown to the next episode shows 5, and 5 s later episode 4102 starts.
        advance(33_000)
        shows(string(R.string.next_episode_in, 5))
        advance(5_000)
        playing(4102)
        waitUntil("start of the next") { reports("start").any { "4102" in it } }

        // PlayerSettings is global, so autoNext is set back to true at the end for later tests.
        PlayerSettings.autoNext.value = false
        advance(33_000)
        advance(6_000)
        assertEquals(media(4102), engine().url)
        assertFalse(string(R.string.next_episode_in, 5) in UiRecords.texts())
        PlayerSettings.autoNext.value = true
    }

    @Test
    fun failingSourceFallsBackOnceWithOneErrorReport() {
        UiRecords.click("午夜列车")
        // Episode 8201 ends up playing; the single error report names 8101, the failed source.
        playing(8201)
        waitUntil("error report") { reports("error").isNotEmpty() }
        // Real time is given for a second error report to arrive, and none may.
        Thread.sleep(300)
        assertEquals(1, reports("error").size)
        assertTrue("8101" in reports("error")[0])
    }

    @Test
    fun stalledStartFallsBackAfterTheWatchdog() {
        // Every backend answer is delayed 1.5 s, so the start stalls; 16 s of looper time passes
        // the watchdog, and playback moves on to 4201.
        BackendStub.setAnswerDelay(1_500)
        try {
            UiRecords.click("海风与灯塔")
            waitUntil("loading") { PlayerController.player?.url == media(4101) }
            advance(16_000)
            playing(4201)
            waitUntil("error report") { reports("error").isNotEmpty() }
        } finally {
            BackendStub.setAnswerDelay(0)
        }
        assertTrue(reports("error").single().contains("start timeout"))
    }

    @Test
    fun favouriteToggleAddsAndRemovesAtTheBackend() {
        UiRecords.click("海风与灯塔")
        UiRecords.click(string(R.string.favorite_add).also { shows(it) })
        shows(string(R.string.favorite_remove))
        // The toggle updates FavoritesStore with video 4 and removes it again.
        assertEquals(setOf(4), FavoritesStore.favoriteIds.value)
        UiRecords.click(string(R.string.favorite_remove))
        shows(string(R.string.favorite_add))
        assertEquals(emptySet<Int>(), FavoritesStore.favoriteIds.value)
    }

    @Test
    fun downloadEnqueuesTheChosenEpisodes() {
        UiRecords.click("海风与灯塔")
        UiRecords.click(string(R.string.download).also { shows(it) })
        // Once the chooser opens, each episode label appears twice; the last record of each label
        // belongs to the chooser.
        waitUntil("chooser") { UiRecords.texts().count { it == "第2集" } == 2 }
        UiRecords.all().last { it.text == "第2集" }.click()
        UiRecords.all().last { it.text == "第5集" }.click()
        UiRecords.click(string(R.string.download_start).also { shows(string(R.string.download_chosen, "第5集")) })
        shows(string(R.string.download_added))
        // Reads started services until none is left; the two request ids come out in the order the
        // episodes were chosen.
        val ids = generateSequence { shadowOf(app).nextStartedService }
            .map { it.getParcelableExtra("download_request", DownloadRequest::class.java)!!.id }.toList()
        assertEquals(listOf("4:4102", "4:4105"), ids)
    }

    @Test
    fun problemReportShowsItsSnackbarAndInfoSheetOpensAndCloses() {
        UiRecords.click("海风与灯塔")
        UiRecords.click(string(R.string.report_playback).also { shows(it) })
        shows(string(R.string.report_sent))
        // A playback problem report sends exactly one "video" report and shows its snackbar.
        assertEquals(1, BackendStub.reports("video").size)

        UiRecords.click(string(R.string.video_info_title))
        waitUntil("sheet") { UiRecords.ofKind("icon").any { it.text == string(R.string.video_info_close) } }
        // The close button is an icon record whose text is the close label, so it is found among
        // the icons.
        UiRecords.ofKind("icon").single { it.text == string(R.string.video_info_close) }.click()
        waitUntil("sheet closed") { UiRecords.ofKind("icon").none { it.text == string(R.string.video_info_close) } }
    }
}
