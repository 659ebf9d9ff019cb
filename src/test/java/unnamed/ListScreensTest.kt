/*
 * Boots MainActivity under Robolectric against TestBackend, which is started once for the class.
 * Tests walk the list screens by clicking recorded texts and waiting for the recorded route or
 * texts to change. Each test waits for the app to finish initializing, opens a screen through its
 * home entry, then checks loading, filtering, paging, removal and navigation to a video route.
 * Data is seeded through the backend helpers, FavoritesStore, the history bridge, VideoDetailCache
 * or the download index before booting. The activity is paused, stopped and destroyed after each
 * test.
 */
package unnamed

import android.content.Context
import android.net.Uri
import android.os.Looper
import android.text.format.Formatter
import com.draneren.app.DraneRenApp
import com.draneren.app.MainActivity
import com.draneren.app.data.api.RustBridge
import com.draneren.app.data.model.Episode
import com.draneren.app.data.model.Video
import com.draneren.app.data.model.VideoDetail
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import unnamed.TestBackend.waitUntil
import java.time.Duration

/** The list screens, reached from home in a booted MainActivity and pressed through what they show. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ListScreensTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = TestBackend.start()
    }

    private val app: DraneRenApp get() = RuntimeEnvironment.getApplication() as DraneRenApp
    /**
     * Set by boot, or directly in the backend-down test, and torn down after each test; it stays
     * null if a test never boots.
     */
    private var activity: ActivityController<MainActivity>? = null

    @Before
    fun clearRecords() {
        UiRecords.clear()
        // Waits for the application's initialized flag so each test starts against a ready app.
        waitUntil("initialized") { app.initialized.value == true }
    }

    @After
    fun closeActivity() {
        activity?.pause()?.stop()?.destroy()
    }

    private fun texts() = UiRecords.texts()

    /**
     * The current route is the text of the latest route record.
     */
    private fun route() = UiRecords.ofKind("route").last().text

    private fun shown(text: String) = waitUntil(text) { text in texts() }

    /**
     * Clicks the text, then waits until the latest route record equals the expected route.
     */
    private fun open(text: String, route: String) {
        UiRecords.click(text)
        waitUntil(route) { route() == route }
    }

    /** Boots the app, waits for home, and opens the entry that leads to route. */
    private fun boot(entry: String? = null, route: String? = null) {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup()
        shown("最新电影")
        // route must be given whenever entry is.
        if (entry != null) open(entry, route!!)
    }

    /** Presses the first action shown after the item showing title. */
    private fun pressAfter(title: String, action: String) =
        UiRecords.all().dropWhile { it.text != title }.first { it.text == action && it.onClick != null }.click()

    /**
     * Clicking the last list record is how these tests reach the end of a list and load its next
     * page.
     */
    private fun scrollToEnd() = UiRecords.ofKind("list").last().click()

    @Test
    fun homeTabsShowTheirBlocksAndASectionOpensItsCategory() {
        boot()
        assertTrue(texts().containsAll(listOf("推荐", "电视剧", "动漫", "搜索", "排行榜", "我的收藏", "观看历史", "最近观看", "离线下载")))
        UiRecords.click("电视剧")
        shown("热播剧集")
        // Switching tabs replaces the first tab's blocks, so its section title is gone.
        assertFalse("最新电影" in texts())
        open("热播剧集", "category/2")
        shown("山城旧事")
        assertFalse("星河远航" in texts())
    }

    @Test
    fun homeAndBrowseRefreshLoadAgain() {
        // With the backend down, home fails and logs under the HomeViewModel tag. After the block,
        // with the backend back, a refresh loads home.
        TestBackend.down {
            activity = Robolectric.buildActivity(MainActivity::class.java).setup()
            waitUntil("home failed") { ShadowLog.getLogsForTag("HomeViewModel").isNotEmpty() }
        }
        UiRecords.click("刷新")
        open("最新电影".also { shown(it) }, "category/1")
        shown("星河远航")
        // With 20 videos in the backend, refreshing the category shows the numbered titles.
        TestBackend.withVideos(20) {
            UiRecords.click("刷新")
            shown("星河远航 18")
        }
    }

    @Test
    fun browseListFiltersAndLoadsTheNextPageAtTheEnd() = TestBackend.withVideos(20) {
        boot("最新电影", "category/1")
        shown("星河远航 18")
        assertFalse("午夜列车" in texts())
        scrollToEnd()
        shown("午夜列车")
        shown("没有更多了")
        UiRecords.click("日本")
        waitUntil("filtered") { "星河远航" !in texts() && "午夜列车" in texts() }
        UiRecords.click("韩国")
        waitUntil("empty") { "暂无内容" in texts() && "午夜列车" !in texts() }
        UiRecords.click("日本")
        open("午夜列车".also { shown(it) }, "video/8")
    }

    @Test
    fun searchSkipsABlankKeywordPagesAndSearchesAgainFromHistoryAndSuggestions() = TestBackend.withVideos(20) {
        boot("搜索", "search")
        // Types the keyword through the callback stored in the last field record's extra, then
        // presses search.
        fun search(keyword: String) {
            @Suppress("UNCHECKED_CAST")
            (UiRecords.ofKind("field").last().extra as (String) -> Unit)(keyword)
            UiRecords.click("搜索")
        }
        // A blank keyword must neither show as a text nor enter the stored history, as checked
        // below.
        search("  ")
        search("山城")
        shown("山城旧事")
        search("星河")
        shown("星河远航 18")
        scrollToEnd()
        shown("星河远航 20")
        shown("没有更多了")
        // Clicking a history entry fills the field with it and searches again.
        UiRecords.click("山城")
        shown("山城旧事")
        assertEquals("山城", UiRecords.ofKind("field").last().text)
        assertFalse("" in texts())
        // The bridge's stored history, parsed as a JSON array of strings, holds no blank entry.
        assertFalse("" in AppVersionHelper.scope.parse(RustBridge.INSTANCE.getSearchHistory()).jsonArray.map { it.jsonPrimitive.content })
        UiRecords.click("纸鹤")
        shown("纸鹤物语")
        assertEquals("纸鹤", UiRecords.ofKind("field").last().text)
        open("纸鹤物语", "video/10")
    }

    @Test
    fun rankingShowsTheChosenTypesVideos() {
        boot("排行榜", "ranking")
        // The first title after the 新片 tab text is the top of the current list.
        fun first() = texts().dropWhile { it != "新片" }.getOrNull(1)
        waitUntil("hot") { first() == "机巧少年" }
        UiRecords.click("新片")
        waitUntil("new") { first() == "海风与灯塔" }
        open("海风与灯塔", "video/4")
        activity!!.get().onBackPressed()
        waitUntil("back") { route() == "ranking" }
    }

    @Test
    fun favouritesFilterByStatusRefreshAndLoadMore() = TestBackend.withVideos(20) {
        // 21 favourites; the title of video 4 appears only after loading more.
        runBlocking { (listOf(4) + (1001..1020)).forEach { FavoritesStore.add(it) } }
        boot("我的收藏", "favorites")
        shown("星河远航 1")
        assertFalse("海风与灯塔" in texts())
        UiRecords.click("加载更多")
        shown("海风与灯塔")
        shown("没有更多了")
        UiRecords.click("连载中")
        waitUntil("ongoing") { "海风与灯塔" in texts() && "星河远航 1" !in texts() }
        // Added after the screen loaded, video 11 shows up only after a refresh.
        runBlocking { FavoritesStore.add(11) }
        UiRecords.click("刷新")
        shown("城市探味")
        open("城市探味", "video/11")
    }

    @Test
    fun historyRemovesRefreshesAndClearsThroughTheBackend() {
        // Records a watch of the video on the backend; the other numbers are passed as they stand.
        fun watch(videoId: Int) = RustBridge.INSTANCE.updateHistory(videoId, 1, 30, 600, 1, 0)
        // Reads the video ids in server order from the items array of the history JSON.
        fun serverHistory() = AppVersionHelper.scope.parse(RustBridge.INSTANCE.getHistory(1, 20, "")).jsonObject["items"]!!.jsonArray
            .map { it.jsonObject["video_id"]!!.jsonPrimitive.int }
        runBlocking { HistoryApi.clearAll() }
        listOf(1, 2, 3).forEach { watch(it) }
        boot("观看历史", "history")
        shown("雾港来信")
        pressAfter("雾港来信", "删除")
        waitUntil("removed") { "雾港来信" !in texts() }
        // Removing 雾港来信 left ids 3 and 1, so it was video 2, and the list runs newest watch first.
        assertEquals(listOf(3, 1), serverHistory())
        watch(4)
        UiRecords.click("刷新")
        shown("海风与灯塔")
        UiRecords.click("清空记录")
        waitUntil("cleared") { "星河远航" !in texts() }
        assertTrue(serverHistory().isEmpty())
        watch(5)
        UiRecords.click("刷新")
        shown("机巧少年")
        open("机巧少年", "video/5")
    }

    @Test
    fun recentVideosSortRemoveAndLoadMoreReachEveryVideo() {
        (101..125).forEach { VideoDetailCache.save(app, it, VideoDetail(video = Video(id = it, title = "t$it"))) }
        boot("最近观看", "recent")
        shown("最近")
        UiRecords.click("最近")
        waitUntil("by title") { "标题" in texts() && texts().containsAll((101..120).map { "t$it" }) && "t121" !in texts() }
        pressAfter("t105", "删除")
        waitUntil("removed") { "t105" !in texts() }
        scrollToEnd()
        shown("t121")
        shown("t125")
        shown("没有更多了")
        open("t121", "video/121")
    }

    @Test
    fun settingsSwitchesShowTheirValueAndStoreTheNewOne() {
        boot("设置", "settings")
        // Each switch's label includes its current value, and the new value is stored in this
        // preferences file.
        val preferences = app.getSharedPreferences("draneren_settings", Context.MODE_PRIVATE)
        UiRecords.click("自动播放下一集：开")
        shown("自动播放下一集：关")
        // Both the in-memory setting and the stored value must now be off.
        assertFalse(PlayerSettings.autoNext.value || preferences.getBoolean("auto_next", true))
        UiRecords.click("显示继续观看：关")
        shown("显示继续观看：开")
        assertTrue(preferences.getBoolean("show_continue_watching", false))
    }

    @Test
    fun aListScreenKeepsItsModelBackFromAVideoAndLoadsAnewWhenOpenedAgain() {
        VideoDetailCache.save(app, 101, VideoDetail(video = Video(id = 101, title = "t101")))
        boot("最近观看", "recent")
        UiRecords.click("最近".also { shown(it) })
        shown("标题")
        open("t101", "video/101")
        activity!!.get().onBackPressed()
        // Back from the video returns to recent with the 标题 sort still chosen, so the screen's
        // model was kept.
        waitUntil("kept") { route() == "recent" && "标题" in texts() }
        activity!!.get().onBackPressed()
        open("海风与灯塔".also { shown(it) }, "video/4")
        shown("守灯塔的姐弟和一位迷路的画家。")
        activity!!.get().onBackPressed()
        // Reopening recent loads anew: the video just viewed is listed and the 最近 label is shown
        // again.
        open("最近观看".also { shown(it) }, "recent")
        shown("海风与灯塔")
        assertTrue("最近" in texts())
    }

    @Test
    fun downloadsShowEpisodeStateBytesAndSpeedAndAFinishedRowPlaysItsFile() {
        // Fetches video 5 from the backend and caches it, so the downloads screen can name its
        // episodes.
        val detail = runBlocking { VideoRepository.getDetail(5) }
        VideoDetailCache.save(app, 5, detail)
        // Episode 0 is set up as running and episode 2 as finished.
        val (running, done) = detail.video.sources[0].episodes.let { it[0] to it[2] }
        fun request(episode: Episode): DownloadRequest {
            val data = DownloadMetadataCodec.json.encodeToString(VideoDownloadMetadata.serializer(), VideoDownloadMetadata(5, episode.id, "机巧少年", "", "720p"))
            // The download id is the video id and episode id joined by a colon; the metadata JSON
            // travels as the request's data bytes.
            return DownloadRequest("5:${episode.id}", Uri.parse("http://x/5"), null, emptyList(), null, null, data.toByteArray(), null, null)
        }
        val index = DownloadRegistry.INSTANCE.manager(app).index
        index.put(ItemEntry(request(running), 2, 1L, 1L, 100000L, 0, 1000L))
        // The finished entry gets a real 4096-byte file at the manager's path for its id, which
        // the player is later expected to open.
        val file = DownloadRegistry.INSTANCE.manager(app).fileFor("5:${done.id}").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(4096)) }
        index.put(ItemEntry(request(done), 3, 1L, 1L, 4096L, 0, 4096L))
        boot("离线下载", "downloads")
        shown("机巧少年 ${running.title}")
        shown("下载中")
        shown("已完成")
        shown(Formatter.formatShortFileSize(app, 1000L))
        // This put changes 1 to 2 and 1000 to 5000 on the running entry, so the next poll has
        // something to turn into a speed.
        index.put(ItemEntry(request(running), 2, 1L, 2L, 100000L, 0, 5000L))
        // The poller waits a second between rounds while something downloads.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        waitUntil("speed") { texts().any { it.endsWith("/s") } }
        open("机巧少年 ${done.title}", "video/5/${done.id}")
        // Opening the finished row plays the file URI of its downloaded file.
        waitUntil("the downloaded file plays") { PlayerController.player?.url == Uri.fromFile(file).toString() }
    }
}
