package unnamed

import androidx.compose.runtime.mutableStateOf

// Stand-in for Compose's snapshot mutable state: a real androidx snapshot state under the app's names.
open class SnapshotMutableState(initial: Any?) : SnapshotState, ValueState {
    private val state = mutableStateOf(initial)

    override var value: Any?
        get() = state.value
        set(newValue) {
            state.value = newValue
        }

    override fun component1(): Any? = value

    override fun component2(): (Any?) -> Unit = { value = it }

    override fun toString(): String = "MutableState(value=$value)"
}
