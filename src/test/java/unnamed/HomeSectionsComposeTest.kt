/*
 * Composes the home sections list and the video info sheet into a ComposeView and checks what they
 * show through UiRecords. UiRecords collects each shown text, header, banner item and icon with
 * its kind and click handler. compose runs kind 0 of ComposeSwitchLambda with a one-tab
 * HomeUiState inside a box scope. Tests then click recorded items and read the route the
 * NavHostController reached. UiRecords is shared across tests, so clearRecords empties it before
 * each one.
 */
package unnamed

import android.app.Application
import android.os.Looper
import com.draneren.app.data.model.HomeSection
import com.draneren.app.data.model.HomeTab
import com.draneren.app.data.model.Video
import com.draneren.app.data.model.VideoSource
import com.draneren.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The home sections list (ComposeSwitchLambda kind 0) composed in a ComposeView, read back from what it shows. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class HomeSectionsComposeTest {

    /**
     * A banner-type section: its items should appear only as banner records, and its title not at
     * all.
     */
    private val banner = HomeSection(
        title = "Top picks",
        type = "banner",
        items = listOf(Video(id = 1, title = "Sky Harbor"), Video(id = 2, title = "Night Train")),
    )
    /**
     * A grid section with a link and a subtitle, the only section expected to get a header.
     */
    private val grid = HomeSection(
        title = "Popular",
        type = "grid",
        items = listOf(Video(id = 10, title = "River Song"), Video(id = 11, title = "Stone Garden")),
        link = "category/7",
        subtitle = "This week",
    )

    @Before
    fun clearRecords() {
        UiRecords.clear()
    }

    private fun compose(sections: List<HomeSection>, navigator: NavHostController): ComposeView {
        // The content map is keyed by "3", the same as the single tab's id.
        val uiState = HomeUiState(
            tabs = listOf(HomeTab(id = 3, name = "Home")),
            tabContent = mapOf("3" to TabContent(sections)),
        )
        val view = ComposeView(RuntimeEnvironment.getApplication())
        // Kind 0 takes the UI state and the navigator; it is invoked in a box scope with the
        // composer argument and 0.
        val home = ComposeSwitchLambda(0, uiState, navigator)
        view.setContent(ComposableLambdaImpl(1, object : TwoArgFunction {
            override fun g(o: Any?, o1: Any?): Any? = home.f(BoxScopeInstance.INSTANCE, o, 0)
        }, true))
        return view
    }

    @Test
    fun showsSectionTitleItemsAndBannerAndHeaderNavigatesToLink() {
        val navigator = NavHostController()
        compose(listOf(banner, grid), navigator)

        val headers = UiRecords.ofKind("header")
        assertEquals(listOf("Popular"), headers.map { it.text })
        assertEquals("This week", headers[0].extra)
        val texts = UiRecords.ofKind("text").map { it.text }
        assertTrue(texts.containsAll(listOf("Popular", "River Song", "Stone Garden")))
        assertEquals(listOf("Sky Harbor", "Night Train"), UiRecords.ofKind("banner").map { it.text })
        // The banner section is drawn as the carousel only, without a header.
        assertTrue("Top picks" !in texts)

        UiRecords.click("Popular")
        // Clicking the header navigates to the section's link exactly as given.
        assertEquals("category/7", navigator.currentRoute())

        UiRecords.ofKind("banner")[1].click()
        // Banner item 1 is the video with id 2, so its route is video/2.
        assertEquals("video/2", navigator.currentRoute())
        UiRecords.click("Stone Garden")
        assertEquals("video/11", navigator.currentRoute())
    }

    @Test
    fun headerWithoutLinkIsNotClickableAndStateChangeRecomposes() {
        val navigator = NavHostController()
        // The sections list lives in snapshot state, so assigning it makes the content recompose.
        val sections = SnapshotMutableState(listOf(grid.copy(link = "")))
        val view = ComposeView(RuntimeEnvironment.getApplication())
        view.setContent(ComposableLambdaImpl(2, object : TwoArgFunction {
            override fun g(o: Any?, o1: Any?): Any? {
                @Suppress("UNCHECKED_CAST")
                val list = sections.value as List<HomeSection>
                val uiState = HomeUiState(tabs = listOf(HomeTab(id = 3)), tabContent = mapOf("3" to TabContent(list)))
                return ComposeSwitchLambda(0, uiState, navigator).f(BoxScopeInstance.INSTANCE, o, 0)
            }
        }, true))
        val header = UiRecords.ofKind("header").single()
        // An empty link leaves the header without a click handler.
        assertEquals(null, header.onClick)

        sections.value = listOf(grid.copy(title = "Trending", link = "category/9"))
        // Idling the main looper lets the recomposition run before the records are read again.
        shadowOf(Looper.getMainLooper()).idle()
        val updated = UiRecords.ofKind("header").single()
        assertEquals("Trending", updated.text)
        assertNotNull(updated.onClick)
        updated.click()
        assertEquals("category/9", navigator.currentRoute())
        view.disposeComposition()
    }

    @Test
    fun videoInfoSheetShowsStringsFromResourcesAndCloseButtonCloses() {
        val video = Video(
            id = 5,
            title = "Harbor Lights",
            description = "A quiet story",
            sources = listOf(VideoSource(id = 1, displayName = "Line A"), VideoSource(id = 2, name = "Line B")),
        )
        var closed = 0
        val onClose = object : VoidAction {
            override fun invoke(): Any? {
                closed++
                return Unit
            }
        }
        val view = ComposeView(RuntimeEnvironment.getApplication())
        // Kind 3 takes the close action and the video. The first source shows its display name and
        // the second source its name.
        val sheet = ComposeSwitchLambda(3, onClose, video)
        view.setContent(ComposableLambdaImpl(3, object : TwoArgFunction {
            override fun g(o: Any?, o1: Any?): Any? = sheet.f(ColumnScopeInstance.INSTANCE, o, 0)
        }, true))

        val app = RuntimeEnvironment.getApplication()
        val texts = UiRecords.ofKind("text").map { it.text }
        // The order is the resource title, the video title, each source's label, then the
        // description.
        assertEquals(listOf(app.getString(R.string.video_info_title), "Harbor Lights", "Line A", "Line B", "A quiet story"), texts)
        val close = UiRecords.ofKind("icon").single()
        assertEquals(app.getString(R.string.video_info_close), close.text)
        close.click()
        assertEquals(1, closed)
    }
}
