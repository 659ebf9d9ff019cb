package unnamed

import android.os.Process
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The update prompt's dismiss button (kind 1): a mandatory update ends the app; any other is
 * skipped, its version stored in the core so later checks pass it over.
 */
class ExitHandler(
    @JvmField val scope: CoroutineScope,
    @JvmField val task: MutableState<Any?>,
    @JvmField val downloadTask: DownloadTask,
    @JvmField val kind: Int,
) : VoidAction {
    override fun invoke(): Any? {
        if (downloadTask.mandatory) {
            Process.killProcess(Process.myPid())
            return Unit
        }
        task.value = null
        scope.launch {
            withContext(Dispatchers.IO) { RemoteApiCall(8, downloadTask.update.versionCode).execute() }
        }
        return Unit
    }
}
