package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** kotlinx's combine internals: each source flow is collected into the shared channel as (index, value). */
typealias PageSource = Flow<Any?>
typealias PageRequest = SendChannel<Any?>
typealias PageKey = Int

/** Flow.collect with an explicit continuation. */
fun Flow<Any?>.collect(collector: FlowCollector<Any?>, continuation: Continuation<Any?>): Any? =
    suspend { collect(collector) }.startCoroutineUninterceptedOrReturn(continuation)

/** Sends each value of the flow with index key into the channel (kind 1). */
class IndexedCollector(@JvmField val kind: Int, @JvmField val request: PageRequest, @JvmField val key: PageKey) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        request.send(IndexedValue(key, value))
    }
}
