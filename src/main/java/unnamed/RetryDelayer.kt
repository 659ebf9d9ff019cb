package unnamed

class RetryDelayer(
    val source: ScrollScale,
    var enabled: Boolean
) : DataSource {

    /**
     * Consumes nothing unless enabled and not busy; otherwise returns what dispatchDelta left
     * over, converted back.
     */
    override fun computeDelta(
        i: Int,
        l: Long,
        l1: Long
    ): Long {
        var result = 0L
        if (enabled) {
            if (!source.scrollable.isBusy) {
                val b = source.reverseIfNeeded(source.offsetToFloat(l1))
                val entry = source.scrollable.dispatchDelta(b)
                val remaining = source.reverseIfNeeded(entry)
                result = source.floatToOffset(remaining)
            }
        }
        return result
    }

    override suspend fun delayBy(i: FlingVelocity, l: FlingVelocity): FlingVelocity {
        var result = FlingVelocity(0L)
        if (enabled) {
            val body = source
            // While a fling runs, nothing remains, so all of l counts as consumed.
            val remainingMass = if (body.isFlinging) FlingVelocity(0L) else body.fling(l)
            result = l - remainingMass
        }
        return result
    }
}
