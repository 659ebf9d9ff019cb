package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first

// qv0 collects several library entry points (kotlin / kotlinx ones).
@Suppress("UNCHECKED_CAST")
object qv0 {
    /** Compose's awaitEachGesture on a pointer input node. */
    @JvmStatic
    suspend fun s(scope: PointerInputNode, block: suspend (PointerScope) -> Unit) = awaitEachGesture(scope, block)

    /** awaitEachGesture with an explicit continuation. */
    @JvmStatic
    fun s(scope: PointerInputNode, block: Any?, continuation: Continuation<Any?>): Any? =
        suspend { awaitEachGesture(scope, block as suspend (PointerScope) -> Unit) }.startCoroutineUninterceptedOrReturn(continuation)

    /** kotlinx Flow.distinctUntilChanged. */
    @JvmStatic
    fun A(flow: Any?): Flow<Any?> = (flow as Flow<Any?>).distinctUntilChanged()

    /** kotlinx Flow.first(predicate), called with an explicit continuation. */
    @JvmStatic
    fun B(flow: Any?, predicate: Any?, continuation: Continuation<Any?>): Any? =
        suspend { (flow as Flow<Any?>).first(predicate as suspend (Any?) -> Boolean) }
            .startCoroutineUninterceptedOrReturn(continuation)

    /** kotlinx Flow.collectLatest(action), called with an explicit continuation. */
    @JvmStatic
    fun w(flow: Any?, action: Any?, continuation: Continuation<Any?>): Any? =
        suspend { (flow as Flow<Any?>).collectLatest(action as suspend (Any?) -> Unit) }
            .startCoroutineUninterceptedOrReturn(continuation)

    /** Compose Spacer(modifier): an empty layout node. */
    @JvmStatic
    fun h(composer: ComposerImpl, modifier: Modifier?) {
        composer.d0()
        if (composer.S) composer.k(ComposeUiNode.b) else composer.n0()
        Updater.f(composer, ComposeUiNode.f, "Spacer")
        Updater.f(composer, ComposeUiNode.d, modifier ?: EmptyModifier.INSTANCE)
        composer.p(true)
    }
}
