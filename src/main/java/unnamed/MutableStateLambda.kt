package unnamed

import androidx.compose.runtime.MutableState

/** An action on a state, chosen by kind; kind 4 clears it (the update prompt's task, once its install is under way). */
class MutableStateLambda(@JvmField val state: MutableState<Any?>, @JvmField val kind: Int) : VoidAction {
    override fun invoke(): Any? {
        state.value = null
        return Unit
    }
}
