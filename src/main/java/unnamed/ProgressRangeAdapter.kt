/*
 * Passes each adjustment to source and returns source's result unchanged. As a side effect, when
 * the slider's fraction is nonzero but below 0.001 in magnitude, it snaps the slider to its
 * current position with fraction 0, launching a settle first if a scroll is still running.
 */
package unnamed

import kotlin.math.abs
import kotlinx.coroutines.launch

class ProgressRangeAdapter(
    val source: Extractor,
    val slider: ProgressLabelJob
) : ValueAdjuster {

    override suspend fun adjust(zz: ScrollTarget, f: Float): Float {
        val adjusted = source.adjust(zz, f) { it }

        if (slider.fraction() == 0.0f || !(abs(slider.fraction()) < 0.001)) {
            // The fraction read in this branch is discarded, so the branch has no effect.
            slider.fraction()
        } else {
            val currentPosition = slider.position()

            if (slider.scroller.isScrolling()) {
                val sandbox = slider.holder.value
                val scope = sandbox.scope
                scope.launch { slider.settle() }
            }
            slider.moveTo(currentPosition, 0.0f, false)
        }

        return adjusted
    }
}
