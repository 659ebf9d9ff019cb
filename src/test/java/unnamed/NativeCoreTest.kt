/*
 * Calls RustBridge's native functions through one shared instance against BackendStub, which setUp
 * starts before each test and tearDown stops after it. Each reply is JSON text, parsed with
 * AppVersionHelper.scope before ids or values are compared. The single test runs its checks in a
 * fixed order: search, favourites, skipped version, a missing detail, and last a search with the
 * backend stopped. That last check must stay at the end, because every earlier call needs the
 * backend running.
 */
package unnamed

import android.app.Application
import com.draneren.app.data.api.RustBridge
import com.draneren.stubs.BackendStub
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** RustBridge's natives straight against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class NativeCoreTest {
    private val bridge = RustBridge.INSTANCE

    @Before
    fun setUp() {
        BackendStub.start()
    }

    @After
    fun tearDown() {
        BackendStub.stop()
    }

    private fun json(text: String) = AppVersionHelper.scope.parse(text)

    @Test
    fun searchFavouritesSkippedVersionAndBackendDown() {
        val found = json(bridge.searchVideos("星河", 1, 20)).jsonObject["items"]!!.jsonArray
        assertEquals(setOf(1, 7), found.map { it.jsonObject["id"]!!.jsonPrimitive.int }.toSet())

        fun favouriteIds() = json(bridge.getFavoriteIds()).jsonArray.map { it.jsonPrimitive.int }
        assertFalse(11 in favouriteIds())
        bridge.addFavorite(11)
        assertTrue(11 in favouriteIds())

        val skipped = bridge.getSkippedVersion()
        // The old skipped version is put back in finally, so a failed assertion does not carry the
        // changed value into later tests.
        try {
            bridge.setSkippedVersion(skipped + 7)
            assertEquals(skipped + 7, bridge.getSkippedVersion())
        } finally {
            bridge.setSkippedVersion(skipped)
        }

        assertThrows(Exception::class.java) { bridge.getVideoDetail(999) }
        // Once the backend is stopped, the same search that succeeded above is expected to throw.
        BackendStub.stop()
        assertThrows(Exception::class.java) { bridge.searchVideos("星河", 1, 20) }
    }
}
