package unnamed

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.mutableFloatStateOf

// Stand-in for Compose's float snapshot state: a real androidx MutableFloatState; g reads, h writes.
class xe2(initial: Float) : MutableFloatState by mutableFloatStateOf(initial) {
    fun g(): Float = floatValue

    fun h(newValue: Float) {
        floatValue = newValue
    }
}
