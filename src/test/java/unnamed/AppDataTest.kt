/*
 * Checks the home, browse, video-list and search view models end to end against the backend
 * started through TestBackend. Loads finish on other threads, so each step waits on a state flag
 * with waitUntil before it asserts. Some steps also compose a screen lambda through TestUi, then
 * read or click recorded texts through UiRecords. BackendStub.setAnswerDelay and TestBackend.down
 * make the backend answer late or fail, to check the refresh flags, what a failure keeps, and
 * which of two overlapping loads wins.
 */
package unnamed

import android.app.Application
import org.robolectric.RuntimeEnvironment
import com.draneren.app.data.api.RustBridge
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive
import com.draneren.stubs.BackendStub
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import unnamed.TestBackend.waitUntil

/** Home, browse lists and search against the backend stand-in and the native core. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class AppDataTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = TestBackend.start()
    }

    @Test
    fun homeShowsTabsAndBlocksRefreshesAndKeepsOldDataOnFailure() {
        // No load call is made here: the view model starts loading on its own, so the test only
        // waits for isLoading to clear.
        val viewModel = HomeViewModel()
        waitUntil("home") { !viewModel.uiState.value.isLoading }
        val state = viewModel.uiState.value
        assertEquals(listOf("推荐", "电视剧", "动漫"), state.tabs.map { it.name })
        // Tab content is keyed by the tab id as a string. Its sections must equal the first tab's
        // blocks, so sections mirror tab "1".
        val blocks = state.tabContent["1"]!!.blocks
        assertEquals(listOf("热门推荐", "最新电影"), blocks.map { it.title })
        assertEquals(listOf("banner", "grid"), blocks.map { it.type })
        assertEquals(listOf(4, 5, 3), blocks[0].items.map { it.id })
        assertEquals("category/1", blocks[1].link)
        assertEquals(listOf("热播剧集"), state.tabContent["2"]!!.blocks.map { it.title })
        assertEquals(blocks, state.sections)

        // The home sections composable shows the first tab's blocks; a header opens its link.
        val navigator = NavHostController()
        val context = RuntimeEnvironment.getApplication()
        // A fresh NavHostController is passed so that clicking a block header can be checked by
        // the route it leaves behind.
        TestUi.compose(context) { composer -> ComposeSwitchLambda(0, state, navigator).f(BoxScopeInstance.INSTANCE, composer, 1) }
        assertTrue(UiRecords.texts().containsAll(listOf("最新电影", "星河远航：归途", "海风与灯塔")))
        UiRecords.click("最新电影")
        assertEquals("category/1", navigator.currentRoute())

        // A 300 ms answer delay keeps the forced reload in flight long enough to see that, with
        // data already shown, it sets isRefreshing rather than isLoading.
        BackendStub.setAnswerDelay(300)
        viewModel.load(forceRefresh = true)
        assertTrue(viewModel.uiState.value.isRefreshing)
        assertFalse(viewModel.uiState.value.isLoading)
        // The delay is cleared before waiting, so later steps get prompt answers.
        BackendStub.setAnswerDelay(0)
        waitUntil("refresh") { !viewModel.uiState.value.isRefreshing }

        // With the backend down the forced refresh fails: error turns true, yet the three tabs and
        // the blocks captured earlier stay in place.
        TestBackend.down {
            viewModel.load(forceRefresh = true)
            waitUntil("failed refresh") { !viewModel.uiState.value.isRefreshing }
        }
        assertTrue(viewModel.uiState.value.error)
        assertEquals(3, viewModel.uiState.value.tabs.size)
        assertEquals(blocks, viewModel.uiState.value.sections)
    }

    @Test
    fun browseFiltersPagesEndsAndDropsStaleAnswers() {
        val viewModel = ListScreenViewModel()
        // The wait covers categories as well as isLoading, so the first category's items are in
        // before they are compared.
        waitUntil("browse") { !viewModel.state.value.isLoading && viewModel.state.value.categories.isNotEmpty() }
        // The first category (电影), newest first.
        assertEquals(listOf(7, 1, 2, 8), viewModel.state.value.items.map { it.id })

        // Category 电影 (id 1), area 大陆, every year, newest first.
        viewModel.state.update { it.copy(selectedCategoryIndex = 0, selectedArea = "大陆", selectedYear = "全部", selectedSort = 0) }
        // An INITIAL load empties the list at once, which the next assert sees before the answer
        // arrives.
        viewModel.load(LoadMode.INITIAL)
        assertTrue(viewModel.state.value.items.isEmpty())
        waitUntil("filtered") { !viewModel.state.value.isLoading }
        assertEquals(listOf(7, 1), viewModel.state.value.items.map { it.id })
        assertTrue(viewModel.state.value.endReached)
        // After loading page 1 with nothing more to come, page reads 2, so it holds the number of
        // the next page to ask for.
        assertEquals(2, viewModel.page)

        viewModel.state.update { it.copy(selectedYear = "2023") }
        viewModel.load(LoadMode.INITIAL)
        waitUntil("year") { !viewModel.state.value.isLoading }
        // Narrowing the year to 2023 leaves only video 1 of the two.
        assertEquals(listOf(1), viewModel.state.value.items.map { it.id })

        // Page 1 again as MORE: the repeated ids show once.
        viewModel.state.update { it.copy(selectedYear = "全部", noMoreData = false) }
        viewModel.load(LoadMode.INITIAL)
        waitUntil("reload") { !viewModel.state.value.isLoading }
        // Resetting page to 1 and loading MORE asks again for the page already shown. The list
        // stays 7, 1, so ids already present are not appended again.
        viewModel.page = 1
        viewModel.load(LoadMode.MORE)
        waitUntil("more") { !viewModel.state.value.isLoadingMore }
        assertEquals(listOf(7, 1), viewModel.state.value.items.map { it.id })

        // The load-more trigger asks for more only within six items of the end.
        val shownList = object : MutableState {
            // Twenty videos, ids 1 to 20, make up the shown list handed to the load-more trigger.
            override var value: Any? = ListScreenState(items = (1..20).map { com.draneren.app.data.model.Video(id = it) })
            override fun component1(): Any? = value
            override fun component2(): (Any?) -> Unit = { value = it }
        }
        viewModel.state.update { it.copy(noMoreData = false) }
        val requests = viewModel.latestRequestId
        // Emitting 13 leaves latestRequestId unchanged. Emitting 14 raises it by one, so with 20
        // items 14 is the first of these two values that starts a MORE load.
        runBlocking { FlowCollector(0, viewModel, shownList).emit(13) }
        assertEquals(requests, viewModel.latestRequestId)
        runBlocking { FlowCollector(0, viewModel, shownList).emit(14) }
        assertEquals(requests + 1, viewModel.latestRequestId)
        waitUntil("triggered") { !viewModel.state.value.isLoadingMore }

        // Only the newest of two loads is shown: the older answer, held back by the backend, is dropped.
        viewModel.state.update { it.copy(selectedCategoryIndex = 2, selectedArea = "全部") }
        // The load for category index 2 is held back by a 400 ms delay. 100 ms later the delay is
        // cleared and a load for category index 3 starts, so the newer load answers first.
        BackendStub.setAnswerDelay(400)
        viewModel.load(LoadMode.INITIAL)
        Thread.sleep(100)
        BackendStub.setAnswerDelay(0)
        viewModel.state.update { it.copy(selectedCategoryIndex = 3) }
        viewModel.load(LoadMode.INITIAL)
        waitUntil("newest") { !viewModel.state.value.isLoading }
        // A further 600 ms lets the older, delayed answer arrive. The items still match category
        // index 3's answer, so the late answer was dropped.
        val olderAnswered = System.currentTimeMillis() + 600
        waitUntil("older") { System.currentTimeMillis() > olderAnswered }
        assertEquals(setOf(6, 11), viewModel.state.value.items.map { it.id }.toSet())
    }

    @Test
    fun videoListPagesAndRefreshesAndCategoryKeepsVideosOnFailure() {
        // Favourites 2, 4 and 6 are stored first; the list view model shows exactly these, in any
        // order.
        runBlocking { listOf(2, 4, 6).forEach { FavoritesStore.add(it) } }
        val list = VideoListViewModel()
        waitUntil("favourites") { !list.uiState.value.isLoading }
        assertEquals(setOf(2, 4, 6), list.uiState.value.videos.map { it.id }.toSet())
        assertTrue(list.uiState.value.endReached)
        // Asking for the next page once endReached is set still leaves three videos, with no
        // repeats.
        list.load(refresh = false)
        waitUntil("next page") { !list.uiState.value.isLoadingMore }
        assertEquals(3, list.uiState.value.videos.size)
        runBlocking { FavoritesStore.remove(6) }
        // After 6 is removed from favourites, a refresh reloads the list without it.
        list.load(refresh = true)
        waitUntil("refreshed") { !list.uiState.value.isLoading }
        assertEquals(setOf(2, 4), list.uiState.value.videos.map { it.id }.toSet())
        // These favourites are removed again so later tests start without them.
        runBlocking { listOf(2, 4).forEach { FavoritesStore.remove(it) } }

        // Built with two sort keys; select(1, refresh = false) switches to the second one,
        // "score".
        val category = CategoryViewModel(listOf("hot", "score"))
        waitUntil("category") { !category.uiState.value.isLoading }
        assertEquals(listOf(5, 4, 3), category.uiState.value.videos.take(3).map { it.id })
        category.select(1, refresh = false)
        waitUntil("score") { !category.uiState.value.isLoading }
        assertEquals(5, category.uiState.value.videos.first().id)
        assertEquals(1, category.uiState.value.selectedIndex)

        // The list shown before the failing refresh is kept, to check that a failure sets isError
        // but leaves the videos unchanged.
        val shown = category.uiState.value.videos
        TestBackend.down {
            category.select(1, refresh = true)
            waitUntil("failed category") { !category.uiState.value.isRefreshing }
        }
        assertTrue(category.uiState.value.isError)
        assertEquals(shown, category.uiState.value.videos)
    }

    @Test
    fun searchFindsSavesKeywordPagesAndTellsEmptyFromError() {
        val viewModel = SearchViewModel()
        waitUntil("suggestions") { viewModel.uiState.value.suggestions.isNotEmpty() }
        // History is filled with 20 entries to check the cap: after a saved search the trimmed
        // keyword comes first and the size stays 20.
        viewModel.uiState.update { it.copy(history = (1..20).map { n -> "词$n" } ) }
        viewModel.search(" 星河 ", saveToHistory = true, isLoadMore = false)
        waitUntil("search") { !viewModel.uiState.value.isLoading }
        val state = viewModel.uiState.value
        assertEquals(setOf(1, 7), state.videos.map { it.id }.toSet())
        assertEquals("星河", state.history.first())
        assertEquals(20, state.history.size)
        assertTrue(state.endReached)
        // The saved history is read back from the native core as a JSON array whose first entry is
        // the new keyword.
        val saved = AppVersionHelper.scope.parse(RustBridge.INSTANCE.getSearchHistory()).jsonArray
        assertEquals("星河", saved[0].jsonPrimitive.content)

        viewModel.search("词5", saveToHistory = true, isLoadMore = false)
        waitUntil("again") { !viewModel.uiState.value.isLoading }
        viewModel.search("星河", saveToHistory = true, isLoadMore = false)
        waitUntil("repeat") { !viewModel.uiState.value.isLoading }
        // Searching 星河 again moves it back to the front, ahead of 词5, without adding a second
        // copy.
        assertEquals(listOf("星河", "词5"), viewModel.uiState.value.history.take(2))
        assertEquals(1, viewModel.uiState.value.history.count { it == "星河" })

        // A load-more search appends no duplicates: still two videos, ids 1 and 7.
        viewModel.search("星河", saveToHistory = false, isLoadMore = true)
        waitUntil("more") { !viewModel.uiState.value.isLoadingMore }
        assertEquals(listOf(1, 7).toSet(), viewModel.uiState.value.videos.map { it.id }.toSet())
        assertEquals(2, viewModel.uiState.value.videos.size)

        // A search with no hits sets hasSearched but not isError. A failed search sets isError, so
        // the two outcomes stay apart.
        viewModel.search("没有这部片", saveToHistory = false, isLoadMore = false)
        waitUntil("empty") { !viewModel.uiState.value.isLoading }
        assertTrue(viewModel.uiState.value.videos.isEmpty())
        assertTrue(viewModel.uiState.value.hasSearched)
        assertFalse(viewModel.uiState.value.isError)

        TestBackend.down {
            viewModel.search("星河", saveToHistory = false, isLoadMore = false)
            waitUntil("failed") { !viewModel.uiState.value.isLoading }
        }
        assertTrue(viewModel.uiState.value.isError)
    }
}
