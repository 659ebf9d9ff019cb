package unnamed

import androidx.compose.runtime.MutableFloatState

/** The update download dialog's content (kind 0): the download progress in percent. */
class PromptLambda(@JvmField val progress: MutableFloatState, @JvmField val kind: Int) : TwoArgFunction {
    override fun g(o: Any?, o1: Any?): Any? {
        val composer = o as ComposerImpl
        val percent = (progress.floatValue.coerceIn(0.0f, 1.0f) * 100).toInt()
        MaterialText.b("$percent%", null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
        return Unit
    }
}
