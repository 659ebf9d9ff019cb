package unnamed

import android.app.Activity
import android.content.Context
import android.util.Log
import androidx.compose.runtime.MutableState
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * The update prompt's effect: once the app is initialized, checks for an update and, when one is
 * offered, makes it the prompt's task.
 */
class InitializationLambda(
    @JvmField val context: Context,
    @JvmField val initialized: MutableState<Any?>,
    @JvmField val task: MutableState<Any?>,
    completion: Continuation?,
) : CoroutineFunction {
    override fun invoke(p1: Any?, p2: Any?): Any? =
        suspend { check() }.startCoroutineUninterceptedOrReturn(p2 as Continuation)

    private suspend fun check() {
        if (initialized.value != true) return
        val activity = context as? Activity ?: return
        when (val result = UpdateService.checkForUpdate(activity, false)) {
            is UpdateAvailable -> task.value = DownloadTask(result.version, result.changeLog, result.force, result)
            is UpdateError -> Log.w("UpdateService", "Update check failed: ${result.message}")
        }
    }
}
