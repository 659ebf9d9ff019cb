package unnamed

import androidx.compose.runtime.derivedStateOf

// Stand-in for Compose's derived state: a real androidx derivedStateOf over the calculation.
class DerivedState(calculation: Function0<Any?>) : ComposeState {
    private val state = derivedStateOf { calculation.invoke() }

    override val value: Any?
        get() = state.value
}
