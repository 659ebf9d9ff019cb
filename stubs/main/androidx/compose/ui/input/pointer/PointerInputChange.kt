// Stand-in for Compose UI's PointerInputChange: one pointer's state in an event; consumed once a handler claims it.
package androidx.compose.ui.input.pointer

class PointerInputChange @JvmOverloads constructor(
    @JvmField val id: Long,
    @JvmField val uptimeMillis: Long,
    @JvmField val position: Long,
    @JvmField val pressed: Boolean,
    @JvmField val previousUptimeMillis: Long = uptimeMillis,
    @JvmField val previousPosition: Long = position,
    @JvmField val previousPressed: Boolean = pressed,
    @JvmField val type: Int = 1,
    @JvmField val scrollDelta: Long = 0L,
) {
    private var consumed = false

    fun consume() {
        consumed = true
    }

    fun isConsumed(): Boolean = consumed

    /** The move since the previous event, packed as two float halves. */
    fun positionChange(): Long = androidx.compose.ui.geometry.Offset.minus(position, previousPosition)

    fun changedToUp(): Boolean = !consumed && previousPressed && !pressed

    override fun toString(): String =
        "PointerInputChange(id=$id, t=$uptimeMillis, ${androidx.compose.ui.geometry.Offset(position)}, pressed=$pressed)"
}

/** Stand-in for Compose UI's PointerEvent: the changes of all pointers at one moment. */
class PointerEvent @JvmOverloads constructor(@JvmField val changes: List<PointerInputChange>, @JvmField val type: Int = 0)

/** Stand-in for Compose UI's PointerEventPass: the order in which handlers see an event. */
enum class PointerEventPass { Initial, Main, Final }

/** The pointer scope is the handler coroutine of a PointerInputNode. */
typealias AwaitPointerEventScope = unnamed.MeasureScopeWrapper
