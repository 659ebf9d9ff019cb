/*
 * Robolectric tests of the app's start on SDK 35: preferences restored by onCreate, the
 * registration and active report sent to BackendStub, MainActivity composing home,
 * picture-in-picture on leaving, the security report, a stored setting switch and the crash
 * handler. BackendStub is started once per class in @BeforeClass. Startup work finishes
 * asynchronously, so tests wait through waitUntil, which idles the main looper until a condition
 * holds. Several tests call onCreate again on the already-created application, which re-runs
 * startup against preferences or core state that the test has just changed.
 */
package unnamed

import android.app.Activity
import android.app.PictureInPictureParams
import android.content.Context
import android.os.Build
import android.util.Rational
import com.draneren.app.DraneRenApp
import com.draneren.app.MainActivity
import com.draneren.app.data.api.RustBridge
import com.draneren.stubs.BackendStub
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowActivity
import org.robolectric.util.ReflectionHelpers
import unnamed.TestBackend.waitUntil

/** The app's start: DraneRenApp.onCreate, the startup work, MainActivity, security report, settings, crash handler. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class StartTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = TestBackend.start()
    }

    /**
     * Read on every access, because Robolectric hands each test its own application, and cast so
     * that initialized can be reached.
     */
    private val app get() = RuntimeEnvironment.getApplication() as DraneRenApp

    @Test
    fun startRestoresThemePlayerSettingsAndFavorites() {
        // The start's own favourite sync has answered before the stored ids are read.
        waitUntil("initialized") { app.initialized.value == true }
        // commit writes synchronously, so the values are in place before the second onCreate below
        // reads them.
        app.getSharedPreferences("draneren_settings", Context.MODE_PRIVATE).edit()
            .putString("theme_mode", "DARK").putFloat("default_speed", 1.5f).putBoolean("auto_next", false)
            .putBoolean("auto_resume", false).putBoolean("download_wifi_only", true).putBoolean("show_continue_watching", true)
            .commit()
        app.getSharedPreferences("draneren_favorites", Context.MODE_PRIVATE).edit()
            .putStringSet("favorite_ids", setOf("3", "7", "x")).commit()
        // Re-runs startup against the values just written.
        app.onCreate()
        assertEquals(ThemeMode.DARK, ThemeStore.themeMode.value)
        assertEquals(1.5f, PlayerSettings.playerOption.current(), 0f)
        assertFalse(PlayerSettings.autoNext.value)
        assertFalse(PlayerSettings.resumeEnabled.value)
        assertTrue(PlayerSettings.downloadWifiOnly.value)
        assertTrue(PlayerSettings.showContinueWatching.value)
        assertEquals(setOf(3, 7), FavoritesStore.favoriteIds.value)

        // An unknown theme name falls back to SYSTEM, as the next assertion checks.
        app.getSharedPreferences("draneren_settings", Context.MODE_PRIVATE).edit().putString("theme_mode", "PURPLE").commit()
        app.onCreate()
        assertEquals(ThemeMode.SYSTEM, ThemeStore.themeMode.value)
    }

    @Test
    fun startupInitializesTheCoreReportsActiveAndPullsTheFavouriteIds() {
        waitUntil("initialized") { app.initialized.value == true }
        // The most recent registration is the one made by this test's application start.
        val registration = BackendStub.registrations().last()
        assertEquals("android", registration["platform"])
        assertEquals("com.draneren.app", registration["package_name"])
        val deviceInfo = registration["device_info"] as Map<*, *>
        // Only the format is checked: exactly 64 lowercase hex characters.
        assertTrue((deviceInfo["device_fingerprint"] as String).matches(Regex("[0-9a-f]{64}")))
        assertEquals("official", deviceInfo["channel"])

        val reports = BackendStub.reports("active").size
        // Favourite 12 is added through the core only, so it can reach FavoritesStore only through
        // the restarted startup's sync.
        RustBridge.INSTANCE.addFavorite(12)
        try {
            app.onCreate()
            waitUntil("favourite ids") { 12 in FavoritesStore.favoriteIds.value as Set<*> }
            assertTrue(BackendStub.reports("active").size > reports)
        } finally {
            // Removed in finally so that later tests comparing whole favourite sets, such as the
            // {4} check in VideoScreenTest, see no stray 12.
            RustBridge.INSTANCE.removeFavorite(12)
        }
    }

    @Test
    fun mainActivityComposesTheHomeSections() {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // The home sections arrive after backend answers, so the test waits for the section title
        // instead of asserting at once.
        waitUntil("home sections") { UiRecords.all().any { it.text == "最新电影" } }
    }

    @Test
    @Config(shadows = [PipRecordingShadow::class])
    fun leavingWhilePlayingEntersPictureInPictureWithTheVideosRatio() {
        // Marks the shadow package manager as supporting picture-in-picture.
        shadowOf(app.packageManager).setSystemFeature("android.software.picture_in_picture", true)
        // Builds a fresh activity for each case, so every case starts outside picture-in-picture
        // mode.
        fun leave(width: Int, height: Int, playing: Boolean = true): Rational? {
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            PlayerController.isPlaying.value = playing
            PlayerController.videoWidth.value = width
            PlayerController.videoHeight.value = height
            // Cleared so that a case which does not enter picture-in-picture returns null rather
            // than the previous case's parameters.
            PipRecordingShadow.params = null
            // Saved and restored in finally, because SDK_INT is a static field and a changed value
            // would leak into later tests in the same JVM.
            val sdk = Build.VERSION.SDK_INT
            // Auto-entry is limited to API 26 through 30.
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 30)
            try {
                activity.onUserLeaveHint()
            } finally {
                ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
                // Reset so that the next case or test does not start out playing.
                PlayerController.isPlaying.value = false
            }
            // The activity must be in picture-in-picture exactly when a video was playing.
            assertEquals(playing, activity.isInPictureInPictureMode)
            return PipRecordingShadow.params?.aspectRatio
        }
        assertNull(leave(1920, 1080, playing = false))
        assertEquals(Rational(1920, 1080), leave(1920, 1080))
        // A portrait 1080x2640 frame (ratio about 0.41) is not passed through; 16:9 is asked for
        // instead.
        assertEquals(Rational(16, 9), leave(1080, 2640))
    }

    @Test
    fun securityReportIsJson() {
        // checkSecurity is suspending, so runBlocking waits for the report string before it is
        // parsed as a JSON object.
        val report = Json.parseToJsonElement(runBlocking { checkSecurity(app) }).jsonObject
        for (key in listOf("is_debug", "is_rooted", "is_emulator", "frida_detected", "hook_detected", "debugger_attached")) {
            assertTrue(key, key in report)
        }
        val flags = report["risk_flags"]!!.jsonArray.map { it.jsonPrimitive.content }
        // This test build is expected to raise integrity_package_mismatch, and the score must fall
        // in 30..100 alongside that flag.
        assertTrue("integrity_package_mismatch" in flags)
        assertTrue(report["risk_score"]!!.jsonPrimitive.int in 30..100)
    }

    @Test
    fun settingSwitchIsStoredAndReadBack() {
        // MultiActionFunction(26) invoked with a Boolean acts as the resume switch here, as the
        // assertions on resumeEnabled and auto_resume show.
        MultiActionFunction(26).invoke(false)
        assertFalse(PlayerSettings.resumeEnabled.value)
        assertFalse(app.getSharedPreferences("draneren_settings", Context.MODE_PRIVATE).getBoolean("auto_resume", true))
        MultiActionFunction(26).invoke(true)
        assertTrue(app.getSharedPreferences("draneren_settings", Context.MODE_PRIVATE).getBoolean("auto_resume", false))
    }

    @Test
    fun uncaughtExceptionReachesThePreviousHandler() {
        var seen: Throwable? = null
        val failure = IllegalStateException("boom")
        // Saved so that it can be restored; the handler that onCreate installs must forward to
        // whatever default handler it found, which is the recording lambda here.
        val original = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> seen = e }
        try {
            app.onCreate()
            // Calls the handler that onCreate installed, which must write crash.log and pass the
            // same throwable on.
            Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), failure)
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(original)
        }
        assertSame(failure, seen)
        // The crash log lives in filesDir and must contain the exception message.
        assertTrue(java.io.File(app.filesDir, "crash.log").readText().contains("boom"))
    }
}

/** Keeps the picture-in-picture parameters an activity asks for, which Robolectric's own shadow drops. */
@Implements(Activity::class)
class PipRecordingShadow : ShadowActivity() {
    @Implementation
    public override fun enterPictureInPictureMode(params: PictureInPictureParams): Boolean {
        PipRecordingShadow.params = params
        return super.enterPictureInPictureMode(params)
    }

    companion object {
        /**
         * Shared across all shadow instances; tests reset it before each case they check.
         */
        var params: PictureInPictureParams? = null
    }
}
