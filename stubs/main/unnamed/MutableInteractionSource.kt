// Stand-in for Compose foundation's MutableInteractionSource: a stream of interactions, with the press in progress.
package unnamed

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

class MutableInteractionSource {
    private val flow = MutableSharedFlow<UiInteraction>(extraBufferCapacity = 16)

    val interactions: SharedFlow<UiInteraction> get() = flow

    /** Every interaction emitted, in order. */
    val emitted = ArrayList<UiInteraction>()

    /** The press started and not yet released or cancelled. */
    var currentPress: PressStart? = null
        private set

    suspend fun emit(interaction: UiInteraction) {
        record(interaction)
        flow.emit(interaction)
    }

    fun tryEmit(interaction: UiInteraction): Boolean {
        record(interaction)
        return flow.tryEmit(interaction)
    }

    private fun record(interaction: UiInteraction) {
        synchronized(emitted) { emitted.add(interaction) }
        when (interaction) {
            is PressStart -> currentPress = interaction
            is PressRelease, is PressCancel -> currentPress = null
        }
    }
}
