/*
 * Tests of the in-app update and of offline video downloads. They cover
 * UpdateService.checkForUpdate and its four results, the APK download through ApkDownloadLambda
 * (resuming, hash and signer checks, reuse of an existing file), installing with and without
 * unknown-source permission, the update prompt pressed through UiRecords, and video downloads run
 * by VideoDownloadService and sampled by CacheSpeedSampler. Before each test, initialized() waits
 * for startup, lowers the offered version to 1, clears UiRecords and resets two static caches that
 * would otherwise carry over between tests. signSame gives the installed app and chosen archive
 * paths the same signer through the shadow package manager.
 */
package unnamed

import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.content.pm.SigningInfo
import android.net.Uri
import android.os.Process
import android.provider.Settings
import com.draneren.app.DraneRenApp
import com.draneren.app.MainActivity
import com.draneren.app.R
import com.draneren.app.data.api.RustBridge
import com.draneren.app.data.model.Video
import com.draneren.app.data.model.VideoDetail
import com.draneren.app.player.VideoDownloadService
import com.draneren.stubs.BackendStub
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowProcess
import org.robolectric.util.ReflectionHelpers
import unnamed.TestBackend.waitUntil
import java.io.File

/** In-app update (check, download, install, prompt) and offline downloads, against the backend stand-in and the core. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class UpdateDownloadTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = TestBackend.start()
    }

    private val app get() = RuntimeEnvironment.getApplication() as DraneRenApp
    /**
     * Built from baseUrl on each access, so it matches the running backend's port.
     */
    private val apkUrl get() = BackendStub.baseUrl() + BackendStub.APK_PATH

    @Before
    fun initialized() {
        waitUntil("initialized") { app.initialized.value == true }
        // Offers version 1 so that a higher version set by an earlier test does not carry over;
        // tests that need an offer raise it themselves.
        BackendStub.setLatestVersion(1, "1.0.0", false)
        UiRecords.clear()
        // A check left suspended on an earlier test's main looper would otherwise keep the flag set.
        UpdateService.checkingUpdate = false
        // FileProvider keeps each authority's roots in a static cache, which would outlive this test's application.
        ReflectionHelpers.getStaticField<HashMap<*, *>>(androidx.core.content.FileProvider::class.java, "sCache").clear()
    }

    /** The installed app and any archive are signed with the same certificate. */
    private fun signSame(vararg archives: File) {
        // SigningInfo is built by reflection and filled through its shadow.
        val signing = ReflectionHelpers.callConstructor(SigningInfo::class.java)
        shadowOf(signing).setSignatures(arrayOf(Signature("0123abcd")))
        // Changes the installed package's own info, so the app's signer matches the archives
        // registered below.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).signingInfo = signing
        for (archive in archives) {
            // Each path passed in is registered, including .tmp paths, because callers pass the
            // temporary file alongside the final one.
            shadowOf(app.packageManager).setPackageArchiveInfo(archive.absolutePath, PackageInfo().apply { signingInfo = signing })
        }
    }

    /**
     * For example, version 7 gives DraneRen/draneren_v7.apk under the external files directory.
     */
    private fun apkFile(version: Int) = File(File(app.getExternalFilesDir(null), "DraneRen"), "draneren_v$version.apk")

    /**
     * Runs ApkDownloadLambda on the IO dispatcher and blocks until it yields the final path, or
     * null when the download is refused.
     */
    private fun download(version: Int, sha: String?, progress: MutableList<Long>? = null): String? = runBlocking {
        val onProgress = object : TwoArgFunction {
            // The first argument is the byte count reached; it is recorded only when a list is
            // given.
            override fun g(o: Any?, o1: Any?): Any? = progress?.add((o as Number).toLong())
        }
        // The lambda is cast to a suspend block so that withContext can run it.
        @Suppress("UNCHECKED_CAST")
        withContext(Dispatchers.IO, ApkDownloadLambda(app, version, sha, onProgress, apkUrl, null) as suspend CoroutineScope.() -> String?)
    }

    @Test
    fun updateCheckResults() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).get()
        BackendStub.setLatestVersion(9, "2.1.0", false)
        // Version 9 is above the installed one, so a non-forced check offers it with the backend's
        // URL and hash.
        val offered = runBlocking { UpdateService.checkForUpdate(activity, false) } as UpdateAvailable
        assertEquals("2.1.0", offered.version)
        assertEquals(9, offered.versionCode)
        assertEquals(apkUrl, offered.downloadUrl)
        assertEquals(BackendStub.apkSha256(), offered.sha256)
        assertFalse(offered.force)

        // After RemoteApiCall(8, 9) runs, a non-forced check skips version 9 while a forced check
        // still offers it.
        runBlocking { RemoteApiCall(8, 9).execute() }
        assertSame(UpdateSkipped, runBlocking { UpdateService.checkForUpdate(activity, false) })
        assertTrue(runBlocking { UpdateService.checkForUpdate(activity, true) } is UpdateAvailable)

        // While checkingUpdate is set, even a forced check is skipped; it is cleared again so the
        // next checks run.
        UpdateService.checkingUpdate = true
        assertSame(UpdateSkipped, runBlocking { UpdateService.checkForUpdate(activity, true) })
        UpdateService.checkingUpdate = false

        BackendStub.setLatestVersion(0, "0.9.0", false)
        // A version below the installed one gives NoUpdate, and with the backend down the check
        // returns UpdateError.
        assertSame(NoUpdate, runBlocking { UpdateService.checkForUpdate(activity, false) })
        TestBackend.down { assertTrue(runBlocking { UpdateService.checkForUpdate(activity, false) } is UpdateError) }
    }

    @Test
    fun apkDownloadVerifiesResumesAndReuses() {
        val apk = apkFile(7)
        val temp = File(apk.path + ".tmp")
        val otherTemp = File(apkFile(8).path + ".tmp")
        signSame(temp, apk, otherTemp)
        val bytes = BackendStub.apkBytes()
        apk.parentFile!!.mkdirs()
        // An older archive that a successful download must remove.
        File(apk.parentFile, "draneren_v6.apk").writeText("old")
        // Half of the archive is already on disk, so the download must resume. With N bytes, the
        // first progress value must exceed N/2 and the last must equal N.
        temp.writeBytes(bytes.copyOf(bytes.size / 2))
        val progress = mutableListOf<Long>()
        assertEquals(apk.absolutePath, download(7, BackendStub.apkSha256(), progress))
        assertTrue(apk.readBytes().contentEquals(bytes))
        assertFalse(temp.exists())
        assertFalse(File(apk.parentFile, "draneren_v6.apk").exists())
        assertEquals(bytes.size.toLong(), progress.last())
        assertTrue(progress.first() > bytes.size / 2)

        // With the backend down, the verified file already in place is reused and its path is
        // returned.
        TestBackend.down { assertEquals(apk.absolutePath, download(7, BackendStub.apkSha256())) }

        // A hash that does not match the archive makes the download return null, and neither the
        // archive nor its temp file is left behind.
        assertNull(download(8, "00".repeat(32)))
        assertFalse(apkFile(8).exists() || otherTemp.exists())

        // The right hash from another signer is refused as well.
        val otherSigner = ReflectionHelpers.callConstructor(SigningInfo::class.java)
        shadowOf(otherSigner).setSignatures(arrayOf(Signature("4567ef01")))
        shadowOf(app.packageManager).setPackageArchiveInfo(otherTemp.absolutePath, PackageInfo().apply { signingInfo = otherSigner })
        // The correct hash from another signer is refused, and it is cleaned up the same way.
        assertNull(download(8, BackendStub.apkSha256()))
        assertFalse(apkFile(8).exists() || otherTemp.exists())
    }

    @Test
    fun installWithAndWithoutPermission() {
        val apk = apkFile(3).apply { parentFile!!.mkdirs(); writeText("apk") }
        shadowOf(app.packageManager).setCanRequestPackageInstalls(true)
        // With permission granted, the install starts an ACTION_VIEW with the package-archive type
        // and a content URI, not a file URI.
        UpdateService.installApk(app, apk.absolutePath)
        val view = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("application/vnd.android.package-archive", view.type)
        assertEquals("content", view.data!!.scheme)

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Without permission, the install goes through the unknown-sources settings screen and an
        // activity result.
        shadowOf(app.packageManager).setCanRequestPackageInstalls(false)
        val pending = StateFactory.mutableStateOf(null)
        var installed = false
        val holder = ActivityLauncherHolder(RegistryState())
        val registry = activity.registry
        // The registration's callback sets installed, and it receives the pending path state.
        holder.registryState.launcher = registry.register("k", ActivityContract(27),
            ResultRegistry(activity, object : VoidAction { override fun invoke(): Any? { installed = true; return Unit } }, pending))
        // Opens the unknown-sources settings and stores the APK path in pending until the result
        // comes back.
        PlatformHelpers.requestUnknownSourcesInstall(activity, object : VoidAction { override fun invoke(): Any? = Unit }, holder, pending, apk.absolutePath)
        val settings = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.intent.action)
        assertEquals(apk.absolutePath, pending.value)

        shadowOf(app.packageManager).setCanRequestPackageInstalls(true)
        // Once the permission is granted, returning from settings with result code 0 is enough:
        // the callback runs, pending is cleared and the install intent follows.
        shadowOf(activity).receiveResult(settings.intent, 0, null)
        assertTrue(installed)
        assertNull(pending.value)
        assertEquals(Intent.ACTION_VIEW, shadowOf(app).nextStartedActivity.action)
    }

    @Test
    fun promptShowsTheOfferAndInstalls() {
        BackendStub.setLatestVersion(12, "3.0.0", false)
        val apk = apkFile(12)
        // Only version 12's files are signed here, so the download started by the prompt passes
        // the signer check.
        signSame(File(apk.path + ".tmp"), apk)
        shadowOf(app.packageManager).setCanRequestPackageInstalls(true)
        Robolectric.buildActivity(MainActivity::class.java).setup()
        waitUntil("update dialog") { app.getString(R.string.update_install) in UiRecords.texts() }
        assertTrue(UiRecords.texts().containsAll(listOf("3.0.0", "修复若干问题，优化播放体验。", app.getString(R.string.update_later))))
        // Pressing install downloads, verifies and installs; the test waits for the ACTION_VIEW
        // and checks that the archive was kept.
        UiRecords.click(app.getString(R.string.update_install))
        waitUntil("install") { shadowOf(app).peekNextStartedActivity()?.action == Intent.ACTION_VIEW }
        assertTrue(apk.exists())
    }

    @Test
    fun promptLaterSkipsTheVersionAndExitEndsTheAppForAMandatoryUpdate() {
        BackendStub.setLatestVersion(14, "3.1.0", false)
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val later = app.getString(R.string.update_later)
        waitUntil("update dialog") { later in UiRecords.texts() }
        UiRecords.click(later)
        // Pressing later closes the dialog and records 14 as the skipped version in the core.
        waitUntil("closed and skipped") { later !in UiRecords.texts() && RustBridge.INSTANCE.skippedVersion == 14 }

        // A mandatory update shows an exit button instead, and pressing it kills the process, as
        // ShadowProcess records.
        BackendStub.setLatestVersion(15, "3.2.0", true)
        Robolectric.buildActivity(MainActivity::class.java).setup()
        waitUntil("mandatory update dialog") { app.getString(R.string.update_exit) in UiRecords.texts() }
        UiRecords.click(app.getString(R.string.update_exit))
        assertTrue(ShadowProcess.wasKilled(Process.myPid()))
    }

    @Test
    fun settingsCheckOffersASkippedVersionDownloadsAndInstallsIt() {
        BackendStub.setLatestVersion(16, "3.3.0", false)
        shadowOf(app.packageManager).setCanRequestPackageInstalls(true)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val later = app.getString(R.string.update_later)
        waitUntil("update dialog") { later in UiRecords.texts() }
        UiRecords.click(later)
        waitUntil("skipped") { later !in UiRecords.texts() && RustBridge.INSTANCE.skippedVersion == 16 }
        UiRecords.click("设置")
        val check = app.getString(R.string.check_update)
        // The settings screen is opened and the test waits for its check button before pressing
        // it.
        UiRecords.click(check.also { waitUntil("settings") { it in UiRecords.texts() } })
        // A check started from settings offers version 16 again, even though it was skipped.
        waitUntil("offered again") { "3.3.0" in UiRecords.texts() }
        // An APK from another signer is refused: the snackbar says so and the dialog stays.
        val install = app.getString(R.string.update_install)
        UiRecords.click(install)
        waitUntil("failure") { app.getString(R.string.download_failed) in UiRecords.texts() }
        // After signing the same, the second install attempt succeeds and the dialog closes.
        signSame(File(apkFile(16).path + ".tmp"), apkFile(16))
        UiRecords.click(install)
        waitUntil("install") { shadowOf(app).peekNextStartedActivity()?.action == Intent.ACTION_VIEW && install !in UiRecords.texts() }

        BackendStub.setLatestVersion(0, "0.9.0", false)
        // Version 0 makes the settings check report that the app is up to date.
        UiRecords.click(check)
        waitUntil("up to date") { app.getString(R.string.update_none) in UiRecords.texts() }
        TestBackend.down {
            // The message of a direct check with the backend down is the text that settings must
            // show.
            val message = (runBlocking { UpdateService.checkForUpdate(activity, true) } as UpdateError).message
            UiRecords.click(check)
            waitUntil("error") { message in UiRecords.texts() }
        }
    }

    @Test
    fun offlineDownloadsCompleteIntoRowsAndAreSampled() {
        val detail = VideoDetail(video = Video(id = 1, title = "T", cover = "c"))
        var message: String? = null
        val base = BackendStub.baseUrl()
        runBlocking {
            // Two episodes of video 1, with their media URLs and quality "720p"; the message
            // callback captures the text shown to the user.
            enqueueVideoDownloads(app, 1, detail, listOf(0, 1), arrayListOf(1101 to null, 1201 to null),
                arrayListOf("$base/media/1101.mp4", "$base/media/1201.mp4"), arrayListOf("720p"), MessageHost { message = it })
        }
        assertEquals(app.getString(2131492922), message)
        // Each enqueued download starts a VideoDownloadService, which is built and started here
        // with start id 0 and then 1.
        repeat(2) {
            val intent = shadowOf(app).nextStartedService
            assertEquals(VideoDownloadService::class.java.name, intent.component!!.className)
            Robolectric.buildService(VideoDownloadService::class.java, intent).create().startCommand(0, it)
        }
        waitUntil("downloads") {
            // Polled until both request ids, video id and episode id joined by a colon, are
            // reported.
            runBlocking { ClientInitCoroutine(1, null, app).invokeSuspend(Unit) } == setOf("1:1101", "1:1201")
        }
        @Suppress("UNCHECKED_CAST")
        val rows = ClientInitCoroutine(2, null, app).invokeSuspend(Unit) as List<ItemEntry>
        // Both rows reach status 3.
        assertEquals(listOf(3, 3), rows.map { it.status })
        // The request data holds JSON metadata, decoded with DownloadMetadataCodec's own Json
        // settings.
        val metadata = DownloadMetadataCodec.json.decodeFromString(VideoDownloadMetadata.serializer(), String(rows[0].request.data!!))
        assertEquals(VideoDownloadMetadata(1, 1101, "T", "c", "720p"), metadata)
        // Each row's byte count must equal the length of its file.
        assertTrue(rows.all { it.progress.bytes > 0 && DownloadRegistry.INSTANCE.manager(app).fileFor(it.request.id).length() == it.progress.bytes })
        // A downloaded episode plays from its file.
        assertEquals(Uri.fromFile(DownloadRegistry.INSTANCE.manager(app).fileFor("1:1101")).toString(),
            runBlocking { InitialEpisodeLoader(app, 1, 1101, null).invoke(this) })

        // The sampler's state is created here so the test can read the list and the total from
        // outside while it runs.
        val samples = ObjectRef().apply { element = emptyMap<Any?, Any?>() }
        val list = StateFactory.mutableStateOf(null)
        val total = AnimationState(0L)
        @Suppress("UNCHECKED_CAST")
        val sampler = CacheSpeedSampler(app, samples, list, total, StateFactory.mutableStateOf(null), null) as suspend CoroutineScope.() -> Unit
        val job = CoroutineScope(Dispatchers.Default).launch(block = sampler)
        val rounds = mutableListOf<Long>()
        var last: Any? = null
        // A round is counted each time the list is replaced by a new object.
        while (rounds.size < 2) {
            val current = list.value
            if (current != null && current !== last) rounds.add(System.currentTimeMillis())
            last = current
            Thread.sleep(10)
        }
        waitUntil("total") { total.longValue == rows.sumOf { it.progress.bytes } }
        job.cancel()
        // With no download in progress, rounds are at least 2400 ms apart; compare the 900..2000
        // ms expected while downloading.
        assertTrue(rounds[1] - rounds[0] >= 2400)
    }

    @Test
    fun samplerReportsSpeedAndPollsEverySecondWhileDownloading() {
        val index = DownloadRegistry.INSTANCE.manager(app).index
        val request = DownloadRequest("1:1101", Uri.parse("http://x/1"), null, emptyList(), null, null, null, null, null)
        // One entry in state 2, put into the index directly without any network download.
        index.put(ItemEntry(request, 2, 1L, 1L, 100000L, 0, 1000L))
        val samples = ObjectRef().apply { element = emptyMap<Any?, Any?>() }
        val list = StateFactory.mutableStateOf(null)
        val total = AnimationState(0L)
        val speeds = StateFactory.mutableStateOf(null)
        @Suppress("UNCHECKED_CAST")
        val sampler = CacheSpeedSampler(app, samples, list, total, speeds, null) as suspend CoroutineScope.() -> Unit
        val job = CoroutineScope(Dispatchers.Default).launch(block = sampler)
        val rounds = mutableListOf<Long>()
        var last: Any? = null
        while (rounds.size < 3) {
            val current = list.value
            if (current != null && current !== last) {
                rounds.add(System.currentTimeMillis())
                // At the second round the entry is replaced with a larger count (1000 to 5000), so
                // the next sample sees growth and reports a speed above zero.
                if (rounds.size == 2) index.put(ItemEntry(request, 2, 1L, 2L, 100000L, 0, 5000L))
            }
            last = current
            Thread.sleep(10)
        }
        waitUntil("speed") { (((speeds.value as Map<*, *>?)?.get("1:1101") as Long?) ?: 0L) > 0L }
        job.cancel()
        // While an entry is downloading, rounds come between 900 and 2000 ms apart, and the total
        // follows the replaced entry's 5000.
        assertTrue(rounds[1] - rounds[0] in 900..2000)
        assertEquals(5000L, total.longValue)
    }
}
