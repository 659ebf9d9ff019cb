// Stand-in for the magnifier's offset animation: the Animatable animates to the packed target offset.
package unnamed

import kotlinx.coroutines.CoroutineScope

class AnimateOffsetLambda(
    @JvmField val animated: UpdateChecker,
    @JvmField val target: Long,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    @JvmField val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        animated.animateTo(OffsetValue(target))
    }
}
