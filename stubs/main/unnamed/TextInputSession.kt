// Stand-in for Compose's Android platform text input session: the view's input method manager, the request wrapper and the session.
package unnamed

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import kotlinx.coroutines.CoroutineScope

/** InputMethodManager of a view (looked up when first needed). */
class ViewInputMethodManager(@JvmField val view: View) {
    val manager: InputMethodManager? by lazy {
        view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
    }

    @JvmField var restarts: Int = 0

    fun restartInput() {
        restarts++
        manager?.restartInput(view)
    }
}

/** The input method request a session serves. */
class InputMethodRequestWrapper(@JvmField val a: PlatformTextInputMethodRequest?)

/** An open text input session of a view: what it serves and through which manager. */
class PlatformTextInputSession(@JvmField val view: View, @JvmField val request: InputMethodRequestWrapper, @JvmField val inputMethodManager: ViewInputMethodManager) {
    @JvmField var disposed: Boolean = false

    fun dispose() {
        disposed = true
    }
}

/** Whether a text input session also runs its input-method sync job (off). */
object InputSyncJobFlag {
    @JvmField var a: Boolean = false
}

/** The input-method sync job of a session (kind 3): restarts input once. */
class RestartInputBlock(@JvmField val a: Any?, @JvmField val b: ViewInputMethodManager, completion: Any?, @JvmField val kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        b.restartInput()
    }
}
