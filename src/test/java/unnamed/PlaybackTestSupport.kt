package unnamed

import com.draneren.app.DraneRenApp
import com.draneren.app.data.api.RustBridge
import com.draneren.app.data.model.VideoDetail
import com.draneren.stubs.BackendStub
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.robolectric.RuntimeEnvironment

/** Backend stand-in plus native core for the playback and casting tests. */
object PlaybackTestSupport {
    private val json = Json { ignoreUnknownKeys = true }

    /** Starts the backend, initialises the core and resets the player; returns the app. */
    fun setUp(): DraneRenApp {
        BackendStub.start()
        val app = RuntimeEnvironment.getApplication() as DraneRenApp
        AppInitializer.initialize(app)
        PlayerController.init(app)
        PlayerController.listener = null
        PlayerController.errorListener = null
        PlayerController.timeoutAction = null
        PlayerController.player!!.load("none", 0L)
        PlayerSettings.autoResume.value = true
        PlayerSettings.autoNext.value = true
        return app
    }

    fun detail(videoId: Int): VideoDetail = json.decodeFromString(VideoDetail.serializer(), RustBridge.INSTANCE.getVideoDetail(videoId))

    /** The playback reports' detail texts received so far. */
    fun playbackDetails(): List<String> = BackendStub.reports("playback").map { it["detail"].toString() }

    fun waitUntil(millis: Long = 5000, condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            if (condition()) return true
            Thread.sleep(20)
        }
        return condition()
    }

    /** Runs a suspend lambda of the app (a Function2 of scope and continuation) to its end. */
    @Suppress("UNCHECKED_CAST")
    fun run(block: Any): Any? = runBlocking { (block as suspend kotlinx.coroutines.CoroutineScope.() -> Any?)(this) }

    val noCompletion: Continuation = kotlin.coroutines.Continuation(EmptyCoroutineContext) {}
}
