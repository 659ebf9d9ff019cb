package unnamed

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext

/**
 * The update prompt's install button: downloads the task's APK with progress (CoroutineTask kind 13;
 * the prompt shows the progress dialog meanwhile), then installs it through the launcher.
 */
class InstallHandler(
    @JvmField val scope: CoroutineScope,
    @JvmField val context: Context,
    @JvmField val task: DownloadTask,
    @JvmField val launcher: ResultCallback?,
    @JvmField val progress: AnimatableFloat,
    @JvmField val installing: MutableState<Any?>,
) : VoidAction {
    override fun invoke(): Any? {
        val install = object : OneArgFunction {
            override fun b(o: Any?): Any? = if (launcher != null) launcher.invoke(o) else UpdateService.installApk(context, o as String)
        }
        val download = CoroutineTask(context, task.update, install, progress, installing, Continuation(EmptyCoroutineContext) {}, 13)
        @Suppress("UNCHECKED_CAST")
        scope.launch(block = download as suspend CoroutineScope.() -> Unit)
        return Unit
    }
}
