package unnamed

import android.util.Log
import com.draneren.app.DraneRenApp
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

typealias AppIoTask = ClientInitCoroutine
typealias LoadTask = ClientInitCoroutine

/**
 * The app's startup work (kind 5): initializes the native core, sends the active report and pulls the
 * favourite ids, then marks the app initialized, which UnknownSourcesPrompt waits for before checking for updates.
 */
class StartupTask(val app: DraneRenApp, val completion: Continuation<Any?>?, val kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            runAppTask(app)
            RemoteApiCall(6).execute()
            RemoteApiCall(9).execute()
        } catch (e: Exception) {
            Log.w("DraneRenApp", "Startup work failed: $e")
        }
        app.mutableInitialized.value = true
    }
}

/** Initializes the core on the calling thread (DLNA and other callers that are not suspending). */
object AppInitializer {
    fun initialize(app: DraneRenApp) {
        kotlinx.coroutines.runBlocking { runAppTask(app) }
    }
}
