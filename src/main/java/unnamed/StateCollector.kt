/*
 * Implements one FlowCollector3 whose emit behaviour is picked by the kind code fixed at
 * construction, and the three untyped fields are cast differently for each kind. The secondary
 * constructors set kind to 3 (emit to a downstream collector in a given context) and 2 (item
 * events feeding a load request). Kinds 0 and 1 can only come from the primary constructor.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

class StateCollector(val target: Any?, val source: Any?, val holder: Any?, val kind: Int) : FlowCollector3 {

    /**
     * For kind 3, target is the emit context, source its thread context state and holder a lambda
     * forwarding to downstream.
     */
    constructor(downstream: FlowCollector3, emitContext: CoroutineContext) : this(
        emitContext,
        threadContextState(emitContext),
        emitRef(downstream),
        3,
    )

    /**
     * The arguments are reordered so that holder keeps the list, target receives the flag and
     * source receives keys.
     */
    constructor(holder: MutableValue, target: MutableValue, source: LoadRequest) : this(target, source, holder, 2)

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind) {
            // Stores false when the emitted Boolean is false, and otherwise stores the predicate's
            // result for the timer source's current read and state value.
            0 -> {
                val b = value as Boolean
                val ts = source as TimerState
                val predicate = (holder as MutableValue).value as (Any?, Any?) -> Any?
                (target as MutableFlag).value = if (b) predicate.invoke(ts.source.read(), ts.state.value) as Boolean else false
            }

            // Works like dropWhile: with check results true, true, false for a, b, c, the values a
            // and b are dropped, and c and every later value are forwarded without further checks.
            1 -> {
                val flag = target as MatchFlag
                if (flag.matched) {
                    (source as FlowCollector3).emit(value)
                    return
                }
                val cf = holder as CheckFlow
                val matched = cf.collect(value)
                if (!matched) {
                    flag.matched = true
                    (source as FlowCollector3).emit(value)
                }
            }

            2 -> {
                val canvasHolder = holder as MutableValue
                val item = value as ItemEvent
                // With zero or one element in the holder's list, nothing is written or submitted.
                if ((canvasHolder.value as List<*>).size > 1) {
                    (target as MutableValue).value = true
                    (source as LoadRequest).submit(item.key)
                }
            }

            else -> {
                // Emits in the target context without dispatching.
                emitUndispatched(target as CoroutineContext, value, source, holder as suspend (Any?) -> Unit)
            }
        }
    }

    private companion object {
        // Forwards each value to the downstream collector.
        fun emitRef(downstream: FlowCollector3): suspend (Any?) -> Unit = { downstream.emit(it) }
    }
}
