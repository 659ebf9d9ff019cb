package unnamed

import kotlin.math.abs

object FloatUtil {
    /** A scroll delta too small to act on (under half a pixel). */
    @JvmStatic
    fun isNotSet(value: Float): Boolean = abs(value) < 0.5f
}
