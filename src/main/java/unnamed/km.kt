package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// km collects several library entry points (kotlinx launch / withContext).
@Suppress("UNCHECKED_CAST")
object km {
    /** kotlinx's internal flow symbols NULL and DONE (compared by identity only). */
    @JvmField
    val r: Any = FlowSymbol("NULL")

    @JvmField
    val s: Any = FlowSymbol("DONE")

    /** kotlinx CoroutineScope.launch with defaults: bit 1 of mask leaves the context empty. */
    @JvmStatic
    fun J(scope: CoroutineScope, context: CoroutineContext?, block: Any?, mask: Int): Job =
        scope.launch(if (mask and 1 != 0 || context == null) EmptyCoroutineContext else context, block = block as suspend CoroutineScope.() -> Unit)

    /** kotlinx withContext, called with an explicit continuation. */
    @JvmStatic
    fun U(context: CoroutineContext, block: Any?, continuation: Continuation<Any?>): Any? =
        suspend { withContext(context, block as suspend CoroutineScope.() -> Any?) }
            .startCoroutineUninterceptedOrReturn(continuation)

    /** kotlin's throwIndexOverflow. */
    @JvmStatic
    fun R(): Nothing = throw ArithmeticException("Index overflow has happened.")

    /** Compose RectangleShape. */
    @JvmField
    val u: Any = RectangleShape

    private object RectangleShape {
        override fun toString(): String = "RectangleShape"
    }

    /** A kotlinx internal Symbol. */
    class FlowSymbol(private val symbol: String) {
        override fun toString(): String = "<$symbol>"
    }
}
