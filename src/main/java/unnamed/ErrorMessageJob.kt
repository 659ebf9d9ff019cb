package unnamed

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ErrorMessageJob(val errorCode: Int, val message: String, val snackbarHost: PlayerState, val context: Context) {
    suspend fun run() {
        try {
            // Only Exception is caught, so an Error thrown by the report skips the snackbar.
            withContext(Dispatchers.IO, ReportBugLambda(errorCode, null, message))
        } catch (e: Exception) {
            // The message below is shown whether or not the report went through
        }
        snackbarHost.showSnackbar(context.getString(2131493109))
    }
}
