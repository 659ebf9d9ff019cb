// Stand-in for the ripple state layer's enter animation: the alpha animates to the interaction's alpha.
package unnamed

import kotlinx.coroutines.CoroutineScope

class StateLayerEnterLambda(
    @JvmField val layer: StateLayer,
    @JvmField val alpha: Float,
    @JvmField val spec: TweenSpec,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        layer.animatedAlpha.animateTo(alpha, spec)
    }
}
