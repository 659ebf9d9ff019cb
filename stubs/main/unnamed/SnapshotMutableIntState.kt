package unnamed

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf

// Stand-in for Compose's int snapshot state: a real androidx MutableIntState; g reads, h writes.
class SnapshotMutableIntState(initial: Int) : MutableIntState by mutableIntStateOf(initial) {
    fun g(): Int = intValue

    fun h(newValue: Int) {
        intValue = newValue
    }
}
