// Stand-in for the ripple state layer's exit animation (kind 6): the alpha animates back to 0.
package unnamed

import kotlinx.coroutines.CoroutineScope

class StateLayerMultiLambda(
    @JvmField val layer: StateLayer,
    @JvmField val spec: TweenSpec,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    @JvmField val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        layer.animatedAlpha.animateTo(0f, spec)
    }
}
