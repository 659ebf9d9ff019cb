package unnamed

import androidx.compose.ui.input.pointer.PointerEvent
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

// The pointer names the app's files use, joined to Compose UI's pointer types; the pointer scope is
// MeasureScopeWrapper, the handler coroutine of a PointerInputNode.

typealias PointerScope = MeasureScopeWrapper
typealias ScrollState = androidx.compose.ui.input.pointer.PointerEvent
typealias ScrollItem = androidx.compose.ui.input.pointer.PointerInputChange
typealias EventPass = androidx.compose.ui.input.pointer.PointerEventPass
typealias PointerPass = androidx.compose.ui.input.pointer.PointerEventPass

/** Waits for the next event of [pass] (continuation form). */
fun MeasureScopeWrapper.awaitEvent(pass: EventPass, continuation: ContinuationFrame): Any? =
    awaitMeasureComplete(pass, continuation)

suspend fun MeasureScopeWrapper.awaitPointerEvent(pass: EventPass = EventPass.Main): PointerEvent =
    suspendCoroutineUninterceptedOrReturn<Any?> { awaitMeasureComplete(pass, it) } as PointerEvent

val MeasureScopeWrapper.currentEvent: PointerEvent
    get() = scope.currentEvent

val MeasureScopeWrapper.viewConfiguration: ViewConfig
    get() = getLayoutState()

/** Runs [block] (a lambda taking this scope and a continuation); null once [millis] pass. */
suspend fun MeasureScopeWrapper.withTimeoutOrNull(millis: Long, block: CoroutineFunction): Any? =
    suspendCoroutineUninterceptedOrReturn { awaitTimeoutOrNull(millis, block, it) }

suspend fun MeasureScopeWrapper.withTimeout(millis: Long, block: CoroutineFunction): Any? =
    suspendCoroutineUninterceptedOrReturn { awaitTimeout(millis, block, it) }

/** withTimeoutOrNull for a plain suspend block. */
suspend fun MeasureScopeWrapper.withTimeoutOrNull(millis: Long, block: suspend (PointerScope) -> Any?): Any? =
    withTimeoutOrNull(millis, object : CoroutineFunction {
        override fun invoke(p1: Any?, p2: Any?): Any? {
            @Suppress("UNCHECKED_CAST")
            val continuation = p2 as kotlin.coroutines.Continuation<Any?>
            return suspend { block(p1 as PointerScope) }.startCoroutineUninterceptedOrReturn(continuation)
        }
    })
