package unnamed

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.mutableLongStateOf

// Stand-in for Compose's long snapshot state under this name (the downloads screen's total bytes); setLong writes it.
class AnimationState(initial: Long) : MutableLongState by mutableLongStateOf(initial) {
    fun setLong(value: Long) {
        longValue = value
    }
}
