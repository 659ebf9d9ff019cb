package unnamed

import kotlinx.coroutines.CoroutineScope

/** Animates one of the tab indicator's offsets (kind 0: width, kind 1: start) to [target] dp with the node's spec. */
class AnimateOffsetTask(
    private val animation: UpdateChecker,
    private val target: Float,
    private val node: AnimatedSliderNode,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    @JvmField val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        animation.animateTo(Distance(target), node.animationState ?: Motion.spring)
    }
}
