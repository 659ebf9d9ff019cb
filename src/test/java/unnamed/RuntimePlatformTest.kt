/*
 * Runs, under Robolectric on API 35, the runtime pieces that call Android services: frame clocks
 * driven by Choreographer or by hand, a cached text classifier, an image cache scaled by activity
 * state, audio offload and timestamp polling, and assorted platform helper calls. app is the
 * Robolectric application and serves as the context throughout. awaitFrame starts an unconfined
 * coroutine that suspends on a clock and appends the resumed value to a list. This lets a test
 * check the list both before and after a frame arrives.
 */
package unnamed

import android.app.NotificationManager
import android.content.Context
import android.graphics.Bitmap
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioTrack
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.util.SparseArray
import android.view.Choreographer
import android.view.ViewConfiguration
import android.view.autofill.AutofillValue
import android.view.textclassifier.TextClassification
import android.view.textclassifier.TextClassifier
import java.time.Duration
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import java.util.function.Consumer
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The runtime fragments that talk to the Android platform, under Robolectric. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class RuntimePlatformTest {
    private val app: Context get() = RuntimeEnvironment.getApplication()

    /**
     * The identity callback makes each waiter's resumed value the frame value itself.
     */
    private val frameTime = object : OneArgFunction {
        override fun b(o: Any?): Any? = o
    }

    private fun awaitFrame(clock: MonotonicFrameClockImpl, into: MutableList<Any?>) {
        // Unconfined runs the coroutine on this thread up to its suspension, so the frame request
        // is registered before awaitFrame returns.
        CoroutineScope(Dispatchers.Unconfined).launch {
            into.add(suspendCoroutineUninterceptedOrReturn<Any?> { clock.a(frameTime, it) })
        }
    }

    @Test
    fun frameClocksDeliverAFrame() {
        val choreographer = Choreographer.getInstance()
        val frames = ArrayList<Any?>()
        awaitFrame(MonotonicFrameClockImpl(choreographer, AndroidUiDispatcher(choreographer)), frames)
        assertTrue(frames.isEmpty())
        // Advancing the main looper by 50 ms lets Choreographer deliver a frame, which resumes the
        // waiter with a Long.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        assertEquals(1, frames.size)
        assertTrue(frames[0] is Long)

        var wanted = 0
        // This clock's frame source only counts requests in wanted; its frames are delivered by
        // hand below.
        val registryClock = MonotonicFrameClockImpl(FrameSource { wanted++ })
        awaitFrame(registryClock, frames)
        assertEquals(1, wanted)
        (registryClock.m as p3).k(123L)
        // The second waiter is expected to receive exactly the 123 passed in.
        assertEquals(123L, frames[1])

        val pausable = MonotonicFrameClockImpl(registryClock)
        (pausable.m as Latch).close()
        awaitFrame(pausable, frames)
        // While the latch is closed, waiting on the pausable clock requests no new frame, so
        // wanted stays at 1.
        assertEquals(1, wanted)
        (pausable.m as Latch).open()
        // Opening the latch lets the pending waiter through, which makes the inner clock request
        // one frame.
        assertEquals(2, wanted)
        (registryClock.m as p3).k(456L)
        // Only the pausable waiter was pending, so 456 is the sole value after the first two.
        assertEquals(listOf(456L), frames.drop(2))
    }

    @Test
    fun textClassifierCacheClassifiesOnceAndReuses() = runBlocking {
        var calls = 0
        val classifier = object : TextClassifier {
            override fun classifyText(request: TextClassification.Request): TextClassification {
                calls++
                return TextClassification.Builder().setText(request.text.subSequence(request.startIndex, request.endIndex).toString()).build()
            }
        }
        // The host is given an empty classification source; the classifier is passed in per call
        // instead.
        val host = TextClassifierWrapper(kotlin.coroutines.EmptyCoroutineContext, app, object : TextClassificationSource {}, null)
        val range = TextRange.a(0, 5)
        TextClassifierWrapper.classifyCached(host, "hello world", range, classifier)
        TextClassifierWrapper.classifyCached(host, "hello world", range, classifier)
        // The repeated text and range are served from the cache, so classifyText runs once.
        assertEquals(1, calls)
        val cached = host.g.value as TextClassificationCacheEntry
        assertEquals("hello", cached.c.text)
        // The test expects the cached entry to hold the substring "hello", and expects e not to
        // stay locked after a call.
        assertFalse(host.e.isLocked)
        TextClassifierWrapper.classifyCached(host, "hello world", TextRange.a(6, 11), classifier)
        // A different range misses the cache and classifies again.
        assertEquals(2, calls)
    }

    @Test
    fun imageMemoryCacheShrinksInBackgroundAndComesBack() {
        val cache = TimeSession(1000L)
        val settings = PlayerSession(PlayerSession.Defaults(SettingStore(mapOf(SettingKeys.TIME_SCALE to 0.5))))
        val loader = PlayerHolder(settings, cache) { ErrorOutcome(null, IllegalStateException(), it) }
        val callbacks = ScaledTimeoutCallbacks(TimeoutOwner(loader), loader)
        callbacks.attach(app)
        // On attach, with no activity started, the size is scaled by the 0.5 setting: 1000 × 0.5 =
        // 500.
        assertEquals(500L, cache.maxSize)
        callbacks.onActivityStarted(org.robolectric.Robolectric.buildActivity(android.app.Activity::class.java).get())
        // Starting an activity brings the size back to the full 1000.
        assertEquals(1000L, cache.maxSize)
    }

    @Test
    fun audioOffloadAndTimestampPollerFollowTheirRules() {
        val attributes = object : AudioSessionProvider {
            override fun getAudioAttributes(): AudioAttributes = AudioAttributes.Builder().build()
        }
        val support = AudioOffloadSupport(app)
        // A sample rate of -1 answers NOT_SUPPORTED and leaves variableRateSupported null.
        assertSame(OffloadResult.NOT_SUPPORTED, support.queryOffloadSupport(attributes, TrackFormat("audio/mpeg", null, -1, 2)))
        assertEquals(null, support.variableRateSupported)
        // A valid rate with an unknown MIME type also answers NOT_SUPPORTED, but this time
        // variableRateSupported is set to false.
        assertSame(OffloadResult.NOT_SUPPORTED, support.queryOffloadSupport(attributes, TrackFormat("audio/x-unknown", null, 44100, 2)))
        assertEquals(false, support.variableRateSupported)

        @Suppress("DEPRECATION")
        val track = AudioTrack(AudioManager.STREAM_MUSIC, 44100, AudioFormat.CHANNEL_OUT_STEREO, AudioFormat.ENCODING_PCM_16BIT, 4096, AudioTrack.MODE_STREAM)
        val tracker = PlaybackTracker(track, Clock(0L))
        assertEquals(44100, tracker.sampleRate)
        // The poll interval depends on state: 10 000 µs at first, 10 000 000 in state 2, and 500
        // 000 in state 4.
        assertEquals(10_000L, tracker.sleepUs)
        assertEquals(-1L, tracker.lastFrameIndex)
        tracker.setState(2)
        assertEquals(10_000_000L, tracker.sleepUs)
        tracker.setState(4)
        assertEquals(500_000L, tracker.sleepUs)
        try {
            // State 7 is rejected with IllegalStateException, yet tracker.state already holds 7
            // when the exception arrives.
            tracker.setState(7)
            fail("expected IllegalStateException")
        } catch (expected: IllegalStateException) {
            assertEquals(7, tracker.state)
        }
    }

    @Test
    fun platformBridgesAnswerForThisApiLevel() {
        assertEquals(Bitmap.Config.RGBA_F16, PlatformHelpers.toBitmapConfig(3))
        assertEquals(Bitmap.Config.HARDWARE, PlatformHelpers.toBitmapConfig(4))
        assertEquals(2, PlatformHelpers.fromBitmapConfig(Bitmap.Config.RGB_565))
        assertTrue(PlatformHelpers.isHardwareConfig(Bitmap.Config.HARDWARE))
        assertEquals("x", PlatformHelpers.toAutofillTextValue("x").value.textValue.toString())
        assertTrue(PlatformHelpers.toAutofillToggleValue(true).value.toggleValue)
        // Every text value whose field is in the tree fills it; an id not in the tree is skipped.
        val filled = HashMap<Int, String>()
        val tree = AutofillNodes().apply { listOf(2, 3).forEach { id -> nodes[id] = Consumer { filled[id] = it } } }
        val values = SparseArray<Any>().apply { (1..3).forEach { put(it, AutofillValue.forText("v$it")) } }
        PlatformHelpers.fillAutofillValues(AutofillRequest(tree), values)
        assertEquals(mapOf(2 to "v2", 3 to "v3"), filled)

        // The channel is created through the system NotificationManager and can then be looked up
        // by its id.
        PlatformHelpers.createNotificationChannel(NotifyContext(app), "downloads", android.R.string.ok)
        val notifications = app.getSystemService(NotificationManager::class.java)!!
        assertNotNull(notifications.getNotificationChannel("downloads"))

        val audio = PlatformHelpers.getAudioManager(app)
        assertNotNull(audio)
        // Another looper thread gets it while the main thread is busy (here, running this test).
        val looperThread = HandlerThread("audio").apply { start() }
        val fromLooper = CompletableFuture<AudioManager>()
        Handler(looperThread.looper).post { fromLooper.complete(PlatformHelpers.getAudioManager(app)) }
        assertNotNull(fromLooper.get(5, TimeUnit.SECONDS))
        looperThread.quit()
        val focus = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN).build()
        val params = AudioFocusParams(AudioManager.AUDIOFOCUS_GAIN, null, null, focus)
        assertEquals(AudioManager.AUDIOFOCUS_REQUEST_GRANTED, PlatformHelpers.requestAudioFocus(audio, params))
        PlatformHelpers.abandonAudioFocus(audio, params)

        // Config code 0 is expected to give four bytes per pixel, so a 4 by 3 bitmap takes 4 × 3 ×
        // 4 = 48 bytes.
        val bitmap = Bitmap.createBitmap(4, 3, PlatformHelpers.toBitmapConfig(0))
        assertEquals(4 * 3 * 4, PlatformHelpers.getBitmapAllocationSize(bitmap))
        // The helper must return the platform's own scaled vertical scroll factor unchanged.
        assertEquals(
            ViewConfiguration.get(app).scaledVerticalScrollFactor,
            PlatformHelpers.getVerticalScrollFactor(ViewConfiguration.get(app)),
            0f,
        )
        // The test expects no HDR support from the Robolectric application context.
        assertFalse(PlatformHelpers.isHdrSupported(app))
    }
}
