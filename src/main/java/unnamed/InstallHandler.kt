package unnamed

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The update prompt's install button: downloads the task's APK with progress (the prompt shows the
 * progress dialog meanwhile), then installs it through the launcher.
 */
class InstallHandler(
    @JvmField val scope: CoroutineScope,
    @JvmField val context: Context,
    @JvmField val task: DownloadTask,
    @JvmField val launcher: ResultCallback?,
    @JvmField val progress: MutableFloatState,
    @JvmField val installing: MutableState<Any?>,
) : VoidAction {
    override fun invoke(): Any? {
        installing.value = true
        progress.floatValue = 0.0f
        scope.launch {
            val update = task.update
            val onProgress = object : o31 {
                override fun g(o: Any?, o1: Any?): Any? {
                    val total = (o1 as Number).toLong()
                    progress.floatValue = if (total > 0L) (o as Number).toFloat() / total else 0.0f
                    return Unit
                }
            }
            @Suppress("UNCHECKED_CAST")
            val download = ApkDownloadLambda(context, update.versionCode, update.sha256, onProgress, update.downloadUrl, null)
                as suspend kotlinx.coroutines.CoroutineScope.() -> String?
            val path = try {
                withContext(Dispatchers.IO, download)
            } finally {
                installing.value = false
            }
            when {
                path == null -> Toast.makeText(context, 2131493165, Toast.LENGTH_LONG).show()
                launcher != null -> launcher.invoke(path)
                else -> UpdateService.installApk(context, path)
            }
        }
        return Unit
    }
}
