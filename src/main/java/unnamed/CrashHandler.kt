package unnamed

import android.content.Context
import android.util.Log
import java.io.File

/**
 * Records an uncaught exception in the app's files (crash.log) and the log, then hands it to the
 * handler that was installed before.
 */
class CrashHandler(
    private val previous: Thread.UncaughtExceptionHandler?,
    private val context: Context,
) : Thread.UncaughtExceptionHandler {
    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        try {
            Log.e("CrashHandler", "Uncaught exception in ${thread.name}", throwable)
            File(context.filesDir, "crash.log").appendText(
                "${System.currentTimeMillis()} ${thread.name}\n${Log.getStackTraceString(throwable)}\n"
            )
        } catch (_: Throwable) {
        }
        previous?.uncaughtException(thread, throwable)
    }
}
