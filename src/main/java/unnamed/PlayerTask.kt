package unnamed

import android.content.Context
import com.draneren.app.R

/** The resume notice (kind 13): a snackbar saying playback continues from [progress]. */
class PlayerTask(
    val snackbarHost: PlayerState,
    val context: Context,
    val progress: String,
    completion: Continuation?,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        snackbarHost.showSnackbar(context.getString(R.string.resume_from, progress))
    }
}
