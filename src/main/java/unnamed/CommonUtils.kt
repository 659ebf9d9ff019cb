package unnamed

import kotlin.sequences.SequenceScope

/** kotlin / kotlinx helpers under one name: MutableStateFlow(value), sequence iterator(block), toList copies. */
@Suppress("UNCHECKED_CAST")
object CommonUtils {
    @JvmStatic
    fun mutableFlowOf(value: Any?): FlowState = FlowState(value)

    @JvmStatic
    fun iteratorOf(block: Any?): Iterator<Any?> = iterator(block as suspend SequenceScope<Any?>.() -> Unit)

    @JvmStatic
    fun isZero(value: Float): Boolean = value == 0.0f

    @JvmStatic
    fun toImmutableList(list: List<*>): List<Any?> = java.util.Collections.unmodifiableList(ArrayList<Any?>(list))
}
