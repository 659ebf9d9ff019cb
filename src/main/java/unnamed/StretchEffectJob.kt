package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * StretchEffect's launched work: kind 0 sets the animation to the refreshing state (1 while
 * enabled, else 0) on attach; kind 1 follows the stretch, as the target over the limit.
 */
class StretchEffectJob(private val effect: StretchEffect, @Suppress("UNUSED_PARAMETER") completion: Any?, @JvmField val kind: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val animation = effect.springSpec.animation
        if (kind == 0) {
            animation.snapTo(if (effect.enabled) 1f else 0f)
        } else {
            animation.snapTo(effect.targetStretch.floatValue / effect.getStretchLimit())
        }
    }
}
