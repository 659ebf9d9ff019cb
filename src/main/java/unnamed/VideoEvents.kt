package unnamed

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/** Tells listeners that a video was kept on (true) or removed from (false) the device. */
object VideoEvents {

    private val changes = MutableSharedFlow<Pair<Int, Boolean>>(extraBufferCapacity = 64)

    val events: SharedFlow<Pair<Int, Boolean>> = changes

    fun publish(videoId: Int, kept: Boolean) {
        changes.tryEmit(videoId to kept)
    }
}
