/*
 * Checks favourites, play history, recent videos, reports, saved settings and two composables
 * against the backend started through TestBackend and the native core reached through RustBridge.
 * serverFavourites and serverHistory parse the JSON the core returns, and watch writes history
 * entries through the core. Together they let a test compare view-model state with what the
 * backend holds. Loads finish on other threads, so steps wait on state flags with waitUntil.
 * TestBackend.down makes calls fail, to check what a failure keeps or returns.
 */
package unnamed

import android.app.Application
import android.content.Context
import com.draneren.app.data.api.RustBridge
import com.draneren.app.data.model.Video
import com.draneren.app.data.model.VideoDetail
import com.draneren.stubs.BackendStub
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import unnamed.TestBackend.waitUntil
import java.io.File

/** Favourites, play history, recent videos and reports against the backend stand-in and the native core. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class AppListsTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = TestBackend.start()
    }

    /**
     * A getter, so each use reads the application Robolectric currently provides.
     */
    private val context: Context get() = RuntimeEnvironment.getApplication()

    /**
     * Favourite ids as the backend holds them, parsed from the JSON array the core returns. It is
     * a set, so order plays no part.
     */
    private fun serverFavourites(): Set<Int> =
        AppVersionHelper.scope.parse(RustBridge.INSTANCE.getFavoriteIds()).jsonArray.map { it.jsonPrimitive.int }.toSet()

    /**
     * Video ids from the items array of getHistory(1, 20, ""), in the order the backend returns
     * them.
     */
    private fun serverHistory(): List<Int> =
        AppVersionHelper.scope.parse(RustBridge.INSTANCE.getHistory(1, 20, "")).jsonObject["items"]!!.jsonArray
            .map { it.jsonObject["video_id"]!!.jsonPrimitive.int }

    /**
     * Records one history entry per id, all with the same fixed arguments. An id passed twice is
     * recorded twice.
     */
    private fun watch(vararg videoIds: Int) = videoIds.forEach { RustBridge.INSTANCE.updateHistory(it, 1, 30, 600, 1, 0) }

    @Test
    fun favouritesReachTheBackendAndTheIdsFollow() {
        // add and remove return true on success. After each one, both the backend's ids and the
        // favoriteIds flow are checked.
        runBlocking { assertTrue(FavoritesStore.add(9)) }
        assertTrue(9 in serverFavourites())
        @Suppress("UNCHECKED_CAST")
        assertTrue(9 in (FavoritesStore.favoriteIds.value as Set<Int>))
        runBlocking { assertTrue(FavoritesStore.remove(9)) }
        assertFalse(9 in serverFavourites())
        @Suppress("UNCHECKED_CAST")
        assertFalse(9 in (FavoritesStore.favoriteIds.value as Set<Int>))
    }

    @Test
    fun historyPagesRefreshesClearsAndRemovesOnlyWhenTheBackendConfirms() {
        // History is cleared first so entries from earlier tests don't change the expected order.
        runBlocking { HistoryApi.clearAll() }
        watch(1, 2, 3, 2)
        val viewModel = HistorySyncViewModel()
        waitUntil("history") { !viewModel.state.value.isLoading }
        // watch(1, 2, 3, 2) lists as 2, 3, 1: newest first, and the second watch of 2 moves it to
        // the front rather than adding a copy.
        assertEquals(listOf(2, 3, 1), viewModel.state.value.items.map { it.videoId })
        assertTrue(viewModel.state.value.endReached)
        // Page 1 again as the next page: the repeated videos show once.
        viewModel.page = 1
        viewModel.startSync(false)
        waitUntil("more") { !viewModel.state.value.isLoadingMore }
        assertEquals(listOf(2, 3, 1), viewModel.state.value.items.map { it.videoId })

        watch(4)
        // Video 4, watched after the first load, comes first after a pull to refresh.
        viewModel.pullToRefresh()
        waitUntil("pull") { !viewModel.state.value.isRefreshing }
        assertEquals(listOf(4, 2, 3, 1), viewModel.state.value.items.map { it.videoId })

        // A confirmed removal drops 3 both from the shown list and from the backend history.
        assertTrue(runBlocking { viewModel.removeItem(3) })
        assertEquals(listOf(4, 2, 1), viewModel.state.value.items.map { it.videoId })
        assertEquals(listOf(4, 2, 1), serverHistory())

        // With the backend down, removeItem and syncHistory both return false and the shown list
        // stays 4, 2, 1.
        TestBackend.down {
            assertFalse(runBlocking { viewModel.removeItem(2) })
            assertFalse(runBlocking { viewModel.syncHistory() })
        }
        assertEquals(listOf(4, 2, 1), viewModel.state.value.items.map { it.videoId })

        watch(5)
        // With the backend up, syncHistory returns true and leaves both the list and the backend
        // history empty, the newly watched 5 included.
        assertTrue(runBlocking { viewModel.syncHistory() })
        assertTrue(viewModel.state.value.items.isEmpty())
        assertTrue(serverHistory().isEmpty())
    }

    @Test
    fun recentVideosPageRemoveAndSort() {
        // Each cached detail gets a modification time one minute after the previous one. mapOf
        // keeps insertion order 1, 2, 3, so recent order is 3, 2, 1 and title order (a, b, c) is
        // 3, 1, 2.
        val titles = mapOf(1 to "b", 2 to "c", 3 to "a")
        var modified = 1_000_000_000_000L
        for ((id, title) in titles) {
            VideoDetailCache.save(context, id, VideoDetail(video = Video(id = id, title = title)))
            File(File(context.filesDir, "video_detail"), "$id.json").setLastModified(modified)
            modified += 60_000
        }
        val viewModel = RecentVideosViewModel()
        waitUntil("recent") { !viewModel.state.value.loading }
        assertEquals(listOf(3, 2, 1), viewModel.state.value.videos.map { it.id })
        assertTrue(viewModel.uiState.value.endReached)

        viewModel.setSortOrder("title")
        assertEquals("title", viewModel.state.value.sortOrder)
        waitUntil("title") { !viewModel.state.value.loading }
        assertEquals(listOf(3, 1, 2), viewModel.state.value.videos.map { it.id })

        // The sort chip shows the current order and a tap switches it.
        val shown = object : ComposeState {
            override val value: Any? get() = viewModel.state.value
        }
        val chip = TestUi.compose(context) { composer -> ComposeSwitchLambda(4, viewModel, shown).f(RowScope.INSTANCE, composer, 1) }
        // While sorting by title the chip reads 标题. A click switches to recent, and after
        // recomposing the chip reads 最近.
        assertEquals(listOf("标题"), UiRecords.texts())
        UiRecords.click("标题")
        assertEquals("recent", viewModel.state.value.sortOrder)
        waitUntil("recent again") { !viewModel.state.value.loading }
        chip.compose()
        assertEquals(listOf("最近"), UiRecords.texts())
        assertEquals(listOf(3, 2, 1), viewModel.state.value.videos.map { it.id })

        assertTrue(runBlocking { viewModel.removeVideo(1) })
        assertEquals(listOf(3, 2), viewModel.state.value.videos.map { it.id })
        // removeVideos returns how many it removed: of 2 and 99, only 2 is cached, so the count is
        // 1.
        assertEquals(1, runBlocking { viewModel.removeVideos(listOf(2, 99)) })
        assertEquals(listOf(3), viewModel.state.value.videos.map { it.id })

        // Pages of 20 by title: the older load's answer (by "recent") is dropped; the next page is appended.
        (101..125).forEach { VideoDetailCache.save(context, it, VideoDetail(video = Video(id = it, title = "t$it"))) }
        // A refresh by recent order starts, then setSortOrder starts a load by title. Only the
        // title load's first page is shown: 3 and 101 to 119, twenty items, with more left.
        viewModel.refresh(initial = true)
        viewModel.setSortOrder("title")
        waitUntil("page 1") { !viewModel.state.value.loading }
        assertEquals(listOf(3) + (101..119).toList(), viewModel.state.value.videos.map { it.id })
        assertFalse(viewModel.uiState.value.endReached)
        // The next page appends 120 to 125 and sets endReached. The extra 300 ms lets any late
        // answer to the older load arrive, and the list must not change.
        viewModel.refresh(initial = false)
        waitUntil("page 2") { !viewModel.state.value.isRefreshing }
        val olderAnswered = System.currentTimeMillis() + 300
        waitUntil("older") { System.currentTimeMillis() > olderAnswered }
        assertEquals(listOf(3) + (101..125).toList(), viewModel.state.value.videos.map { it.id })
        assertTrue(viewModel.uiState.value.endReached)
    }

    @Test
    fun problemReportReachesTheBackendThenShowsItsSnackbarEvenWhenSendingFails() {
        // The same report_sent text is expected whether sending works or fails.
        val sent = context.getString(com.draneren.app.R.string.report_sent)
        val host = PlayerState()
        // The job runs on a background scope while the test waits for the host to show the
        // message. Then the last video report must carry video_id 3 and the reason.
        val job = CoroutineScope(Dispatchers.Default).launch { ErrorMessageJob(3, "画面卡顿", host, context).run() }
        waitUntil("snackbar") { host.currentMessage.value == sent }
        val report = BackendStub.reports("video").last()
        assertEquals(3L, (report["video_id"] as Number).toLong())
        assertEquals("画面卡顿", report["reason"])
        // Cancelling and joining keeps the job from running past this step.
        runBlocking { job.cancelAndJoin() }

        TestBackend.down {
            val failing = CoroutineScope(Dispatchers.Default).launch { ErrorMessageJob(4, "无声音", host, context).run() }
            waitUntil("snackbar after failure") { host.currentMessage.value == sent }
            runBlocking { failing.cancelAndJoin() }
        }
    }

    @Test
    fun reportsReachTheBackendAndSettingsAreSaved() {
        // loadItems(5, true) sends an active report whose user_id is 5.
        runBlocking { AppVersionHelper.loadItems(5, true) }
        assertEquals(5L, (BackendStub.reports("active").last()["user_id"] as Number).toLong())

        // The second and third SaveTask arguments come back in the playback report as session_id
        // and video_id.
        SaveTask(7, "play", 3, "detail").let { runBlocking { it.save() } }
        val event = BackendStub.reports("playback").last()
        assertEquals("play", event["session_id"])
        assertEquals(3L, (event["video_id"] as Number).toLong())

        runBlocking { AppVersionHelper.fetchPage(1920, 1080) }
        assertEquals(1920L, (BackendStub.reports("resolution").last()["width"] as Number).toLong())

        // The continuation is run as a suspend block on the runBlocking scope. It saves "1080:2"
        // under "resolution" in the settings preferences.
        val saveSetting = ResolutionReportContinuation(context, 1080, 2, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Any?
        runBlocking { saveSetting(this) }
        assertEquals("1080:2", context.getSharedPreferences("draneren_settings", 0).getString("resolution", null))

        // Prefetching video 10 fills the detail cache, whose entry carries the title from the
        // backend.
        runBlocking { PrefetchRunner(Video(id = 10)).run() }
        assertEquals("纸鹤物语", VideoDetailCache.load(context, 10)!!.video.title)
    }

    @Test
    fun captionAndListBodyShowTheirItems() {
        // The video info sheet is tested in HomeSectionsComposeTest.
        TestUi.compose(context) { composer -> ComposeSwitchLambda(5, "第1集", "字幕").f(BoxScopeInstance.INSTANCE, composer, 1) }
        assertTrue(UiRecords.texts().containsAll(listOf("第1集", "字幕")))
        TestUi.compose(context) { composer -> ComposeSwitchLambda(5, "第2集", "").f(BoxScopeInstance.INSTANCE, composer, 1) }
        assertEquals(listOf("第2集"), UiRecords.texts())

        // Backed by Compose's mutableStateOf, so reads and writes during composition go through
        // snapshot state.
        val backing = androidx.compose.runtime.mutableStateOf<Any?>(listOf(Video(id = 1, title = "星河远航"), Video(id = 8, title = "午夜列车")))
        val listState = object : ComposeMutableState {
            override var value: Any?
                get() = backing.value
                set(value) { backing.value = value }
            override fun component1(): Any? = value
            override fun component2(): (Any?) -> Unit = { value = it }
        }
        TestUi.compose(context) { composer -> ComposeSwitchLambda(7, listState, NavHostController()).f(BoxScopeInstance.INSTANCE, composer, 1) }
        assertTrue(UiRecords.texts().containsAll(listOf("星河远航", "午夜列车")))
    }
}
