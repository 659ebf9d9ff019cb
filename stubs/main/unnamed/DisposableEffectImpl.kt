package unnamed

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.RememberObserver

// Stand-in for Compose's DisposableEffect: runs the effect when remembered and its dispose result when forgotten.
class DisposableEffectImpl(private val effect: Function1<Any?, Any?>) : RememberObserver {
    private var result: Any? = null

    override fun onRemembered() {
        result = effect.invoke(DisposableEffectScope())
    }

    override fun onForgotten() {
        val current = result
        result = null
        when (current) {
            is DisposableEffectResult -> current.dispose()
            is Function0<*> -> current.invoke()
        }
    }

    override fun onAbandoned() {}
}
