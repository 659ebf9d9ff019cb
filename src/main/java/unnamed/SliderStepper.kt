package unnamed

class SliderStepper(
    private val state: g6,
    private val threshold: Float
) {
    suspend fun invoke(scope: d6, sv: sv1, target: Any?) {
        val next = sv.d(target)
        // A NaN target means no step.
        if (next.isNaN()) return
        // A NaN current position is treated as 0.
        val current = if (state.j.g().isNaN()) 0f else state.j.g()
        val currentRef = FloatRef()
        currentRef.element = current
        val channelDelay = (state.c.l as h63).c
        ht0.e(
            current,
            next,
            threshold,
            channelDelay,
            h5(scope, currentRef, 0)
        )
    }
}
