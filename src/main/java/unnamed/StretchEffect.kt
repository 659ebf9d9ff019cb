/*
 * Turns vertical nested-scroll deltas into a stretch amount and a damped target stretch, then
 * eases both back on fling. Scroll callbacks pass through applyDelta, which consumes the Y part
 * and updates both values; onPreFling goes through releaseStretch and fadeOut to reset them to 0.
 * onAttach delegates to stretchOffset and starts the first job. While the spring animation runs,
 * scroll input is ignored.
 */
package unnamed

import kotlin.math.abs
import kotlin.math.pow
import kotlinx.coroutines.launch

class StretchEffect(
    var enabled: Boolean,
    var scrollState: VoidAction,
    var springSpec: StretchAnimation,
    var maxStretch: Float,
) : DelegatingNode(), NestedScrollConnection {
    /**
     * When false, both scroll callbacks consume nothing.
     */
    var canStretch: Boolean = true
    val stretchOffset = NestedScrollNode(this, null)
    val targetStretch = AnimatableFloat(0f)
    val stretchAmount = AnimatableFloat(0f)

    override fun onAttach() {
        delegate(stretchOffset)
        coroutineScope.launch(block = StretchEffectJob(this, null, 0))
        // When enabled, the target starts at the full limit; otherwise it starts at 0.
        setTargetStretch(if (this.enabled) this.getStretchLimit().toFloat() else 0f)
    }

    override fun onPostScroll(source: Int, consumed: Long, available: Long): Long {
        // Only source 1 deltas are handled, and only while the spring is idle. The applyDelta
        // result is reported as consumed.
        if (!springSpec.animation.isRunning && canStretch && source == 1) {
            val result = applyDelta(available)
            coroutineScope.launch(block = StretchEffectJob(this, null, 1))
            return result
        }
        return 0L
    }

    override fun shouldFlingStop(): Boolean {
        return false
    }

    /** Stretch threshold in pixels. */
    fun getStretchLimit(): Int {
        return NodeLookup.requireLayoutNode(this).density.roundToPx(maxStretch)
    }

    companion object {
        @JvmStatic
        suspend fun stretchInternal(effect: StretchEffect) {
            try {
                effect.springSpec.animation.animateTo(1f)
            } finally {
                // The limit is applied only if the node is still attached; the finally sets both
                // values to the limit even when the animation is cancelled.
                if (effect.isAttached) {
                    effect.setStretchAmount(effect.getStretchLimit().toFloat())
                    effect.setTargetStretch(effect.getStretchLimit().toFloat())
                }
            }
        }
    }

    fun applyDelta(available: Long): Long {
        val appliedOffset: Float
        // When enabled, nothing is consumed. Otherwise Y is added to the stretch and clamped at 0:
        // stretch 30 with Y -50 gives 0, consuming -30.
        if (enabled) {
            appliedOffset = 0f
        } else {
            // Y component of the packed offset
            var newOffset = Float.fromBits((available and 4294967295L).toInt()) + stretchAmount.floatValue
            if (newOffset < 0f) newOffset = 0f
            appliedOffset = newOffset - stretchAmount.floatValue
            setStretchAmount(newOffset)

            // The target follows half the stretch up to the limit and is damped beyond it. With
            // limit 100 and stretch 300, half is 150, overscroll 0.5, progress 0.4375 and target
            // 143.75; overscroll caps at 2, giving at most twice the limit.
            val newTarget = if (stretchAmount.floatValue * 0.5f <= getStretchLimit()) {
                stretchAmount.floatValue * 0.5f
            } else {
                val overscroll = (abs(stretchAmount.floatValue * 0.5f / getStretchLimit()) - 1f).coerceIn(0f, 2f)
                val progress = overscroll - overscroll.toDouble().pow(2.0).toFloat() / 4f
                getStretchLimit() + getStretchLimit() * progress
            }
            setTargetStretch(newTarget)
        }
        // Packs X as 0 in the high 32 bits and the applied Y float bits in the low 32.
        return (0f.toRawBits().toLong() shl 32) or (appliedOffset.toRawBits().toLong() and 4294967295L)
    }

    suspend fun fadeOut() {
        try {
            springSpec.animation.animateTo(0f)
        } finally {
            // Both values are reset even if the animation is cancelled.
            setStretchAmount(0f)
            setTargetStretch(0f)
        }
    }

    fun setStretchAmount(value: Float) {
        stretchAmount.floatValue = value
    }

    fun setTargetStretch(value: Float) {
        targetStretch.floatValue = value
    }

    override fun onPreScroll(source: Int, available: Long): Long {
        // Only negative Y is taken before scrolling, shrinking existing stretch; positive deltas
        // reach onPostScroll.
        return if (springSpec.animation.isRunning || !canStretch || source != 1 || !(Float.fromBits((available and 4294967295L).toInt()) < 0f)) 0L else applyDelta(available)
    }

    override suspend fun onPreFling(available: Long): VelocityValue {
        return VelocityValue(Velocities.pack(0f, releaseStretch(VelocityValue.yOf(available))))
    }

    suspend fun releaseStretch(velocity: Float): Float {
        if (enabled) return 0f
        // scrollState fires only when half the stretch passes the limit.
        if (stretchAmount.floatValue * 0.5f > getStretchLimit()) {
            scrollState.invoke()
        }
        // Velocity is kept only when there is stretch and it is not negative; it is returned as
        // consumed Y.
        val result = if (stretchAmount.floatValue == 0f || velocity < 0f) 0f else velocity
        fadeOut()
        setStretchAmount(0f)
        return result
    }
}
