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

// kotlinx.coroutines names the first-commit Kotlin files use under other names.

typealias cz0 = Flow<Any?>
typealias dz0 = FlowCollector<Any?>
typealias oi1 = kotlinx.coroutines.Job
typealias ds = kotlinx.coroutines.channels.BufferOverflow
typealias z53 = kotlinx.coroutines.flow.SharingCommand
typealias cc3 = SharingStarted

/** h90.f(): the scope's coroutineContext. */
fun CoroutineScope.f(): CoroutineContext = coroutineContext

/** cz0.a(collector, continuation): Flow.collect, called with an explicit continuation. */
fun cz0.a(collector: Any?, continuation: Continuation<Any?>): Any? {
    val flow = this
    @Suppress("UNCHECKED_CAST")
    return suspend { flow.collect(collector as FlowCollector<Any?>) }.startCoroutineUninterceptedOrReturn(continuation)
}

/** dz0.j(value, continuation): FlowCollector.emit, called with an explicit continuation. */
fun dz0.j(value: Any?, continuation: Continuation<Any?>): Any? {
    val collector = this
    return suspend { collector.emit(value) }.startCoroutineUninterceptedOrReturn(continuation)
}

/** oi1.c(cause): Job.cancel(cause). */
fun oi1.c(cause: java.util.concurrent.CancellationException?) = cancel(cause)

/** EmptyCoroutineContext. */
object xr0 {
    @JvmField
    val k: CoroutineContext = EmptyCoroutineContext
}

/** kotlinx's internal NO_VALUE symbol (compared by identity only). */
object cb0 {
    @JvmField
    val x: Any = km.FlowSymbol("NO_VALUE")
}

/** The exhaustive-when failure: throws NoWhenBranchMatchedException. */
object ea0 {
    @JvmStatic
    fun a(): Nothing = throw NoWhenBranchMatchedException()
}

/**
 * bc3(started, null) with jx(commands, subscriptionCount, context, capacity, overflow): the command
 * flow of a SharingStarted (the transformLatest that WhileSubscribed builds), handed on to started.command.
 */
class bc3(@JvmField val started: SharingStarted, completion: Continuation<Any?>?)

@Suppress("UNCHECKED_CAST")
fun jx(commands: bc3, subscriptionCount: Any?, context: CoroutineContext, capacity: Int, onBufferOverflow: ds): Flow<Any?> =
    commands.started.command(subscriptionCount as StateFlow<Int>)

/** mz0(flow, predicate): Flow.dropWhile; xr2 is its predicate (drop until the first START). */
fun mz0(flow: Flow<Any?>, predicate: xr2): Flow<Any?> = flow.dropWhile { predicate.test(it) }

class xr2(private val arity: Int, completion: Continuation<Any?>?, private val kind: Int) {
    fun test(command: Any?): Boolean = command !== z53.START
}
