/*
 * Acts as a nested scroll connection that, while enabled, hands leftover scroll and fling to
 * source and reports how much source consumed.
 */
package unnamed

class RetryDelayer(
    val source: ScrollScale,
    var enabled: Boolean
) : NestedScrollConnection {

    override fun onPostScroll(
        i: Int,
        l: Long,
        l1: Long
    ): Long {
        // The result stays 0, meaning nothing consumed, when disabled or while source's scrollable
        // is busy.
        var result = 0L
        if (enabled) {
            if (!source.scrollable.isBusy) {
                // reverseIfNeeded is applied both to the input and to the output, so the delta is
                // mapped into source's direction and back again.
                val b = source.reverseIfNeeded(source.offsetToFloat(l1))
                val entry = source.scrollable.dispatchDelta(b)
                val remaining = source.reverseIfNeeded(entry)
                result = source.floatToOffset(remaining)
            }
        }
        return result
    }

    override suspend fun onPostFling(i: Long, l: Long): Velocity {
        var result = Velocity.Zero
        if (enabled) {
            val body = source
            // When source is already flinging, nothing counts as remaining, so the whole available
            // velocity is reported as consumed.
            val remainingMass = if (body.isFlinging) Velocity.Zero else body.fling(l)
            result = Velocity(l) - remainingMass
        }
        return result
    }
}
