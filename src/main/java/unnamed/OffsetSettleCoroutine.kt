package unnamed

/**
 * Flings [pl] with the component of the velocity [timeout] along its axis and writes
 * the consumed amount back into [offsetState].
 */
class OffsetSettleCoroutine(
    val pl: ScrollScale,
    val offsetState: LongBox,
    val timeout: Long
) : suspend (NestedScope) -> Unit {

    override suspend fun invoke(scope: NestedScope) {
        val track = pl
        val scrollBy = ScrollByBlock(1, track, scope)
        val flinger = track.flinger
        val result = offsetState
        val previous = result.value
        // Only the velocity component along the track's axis is flung.
        val velocity = if (track.orientation == Axis.Horizontal) {
            PackedVector.x(timeout)
        } else {
            PackedVector.y(timeout)
        }
        // reverseIfNeeded is applied on the way in and out, so consumed is in the caller's
        // direction.
        val remaining = flinger.fling(scrollBy, track.reverseIfNeeded(velocity))
        val consumed = track.reverseIfNeeded(remaining)
        // The consumed amount is stored in the component matching the axis.
        result.value = if (track.orientation == Axis.Horizontal) {
            PackedVector.copy(previous, consumed, 0f, 2)
        } else {
            PackedVector.copy(previous, 0f, consumed, 1)
        }
    }
}
