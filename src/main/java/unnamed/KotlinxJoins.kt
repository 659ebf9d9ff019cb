package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.dropWhile

// kotlinx.coroutines names the Kotlin files use under other names.

/** Flow.collect, called with an explicit continuation. */
fun Flow<Any?>.collect(collector: Any?, continuation: Continuation<Any?>): Any? {
    val flow = this
    @Suppress("UNCHECKED_CAST")
    return suspend { flow.collect(collector as FlowCollector<Any?>) }.startCoroutineUninterceptedOrReturn(continuation)
}

/** FlowCollector.emit, called with an explicit continuation. */
fun FlowCollector<Any?>.emit(value: Any?, continuation: Continuation<Any?>): Any? {
    val collector = this
    return suspend { collector.emit(value) }.startCoroutineUninterceptedOrReturn(continuation)
}

/** kotlinx's internal NO_VALUE symbol (compared by identity only). */
object NoValue {
    @JvmField
    val symbol: Any = km.FlowSymbol("NO_VALUE")
}

/**
 * SharingCommandSource(started, null) with jx(commands, subscriptionCount, context, capacity, overflow): the command
 * flow of a SharingStarted (the transformLatest that WhileSubscribed builds), handed on to started.command.
 */
class SharingCommandSource(@JvmField val started: SharingStarted, completion: Continuation<Any?>?)

@Suppress("UNCHECKED_CAST")
fun jx(commands: SharingCommandSource, subscriptionCount: Any?, context: CoroutineContext, capacity: Int, onBufferOverflow: kotlinx.coroutines.channels.BufferOverflow): Flow<Any?> =
    commands.started.command(subscriptionCount as StateFlow<Int>)

/** mz0(flow, predicate): Flow.dropWhile; DropUntilStartPredicate is its predicate (drop until the first START). */
fun mz0(flow: Flow<Any?>, predicate: DropUntilStartPredicate): Flow<Any?> = flow.dropWhile { predicate.test(it) }

class DropUntilStartPredicate(private val arity: Int, completion: Continuation<Any?>?, private val kind: Int) {
    fun test(command: Any?): Boolean = command !== kotlinx.coroutines.flow.SharingCommand.START
}
