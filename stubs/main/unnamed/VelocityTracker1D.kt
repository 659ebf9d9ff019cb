// Stand-in for Compose UI's VelocityTracker1D on differential data (each point is a move, not a position).
package unnamed

import kotlin.math.abs
import kotlin.math.roundToInt
import kotlin.math.sign

class VelocityTracker1D @JvmOverloads constructor(@JvmField val isDataDifferential: Boolean = true) {
    private val times = LongArray(HISTORY)
    private val values = FloatArray(HISTORY)
    private var count = 0
    private var next = 0

    fun addDataPoint(value: Float, timeMillis: Long) {
        times[next] = timeMillis
        values[next] = value
        next = (next + 1) % HISTORY
        if (count < HISTORY) count++
    }

    /**
     * Units per second over the points within the last 100 ms (differential: their sum over the time
     * they span), capped at [maxVelocity]; 0 with fewer than two points.
     */
    fun calculateVelocity(maxVelocity: Float): Float {
        if (count < 2) return 0f
        val newest = (next - 1 + HISTORY) % HISTORY
        val newestTime = times[newest]
        var oldestTime = newestTime
        var oldestValue = 0f
        var sum = 0f
        var used = 0
        for (i in 0 until count) {
            val index = (newest - i + HISTORY) % HISTORY
            if (newestTime - times[index] > HORIZON_MILLIS) break
            oldestTime = times[index]
            oldestValue = values[index]
            sum += values[index]
            used++
        }
        val span = newestTime - oldestTime
        if (used < 2 || span <= 0L) return 0f
        // Differential points are moves: those after the oldest point happened within the span.
        val velocity = if (isDataDifferential) (sum - oldestValue) * 1000f / span else (values[newest] - oldestValue) * 1000f / span
        return if (abs(velocity) > maxVelocity) sign(velocity) * maxVelocity else velocity
    }

    private companion object {
        const val HISTORY = 20
        const val HORIZON_MILLIS = 100L
    }
}

/** Rounds half away from zero, as Compose's fastRoundToInt does. */
fun toRoundedInt(value: Float): Int = value.roundToInt()
