package unnamed

import kotlin.coroutines.CoroutineContext

/**
 * kotlin's CoroutineContext.Element, with the short names j / o / s / x for plus / get / fold /
 * minusKey. The real members keep kotlin's default bodies; the short ones hand on to them (vh1).
 */
interface CoroutineContextElement : CoroutineContext.Element {
    fun j(x: CoroutineContext): CoroutineContext

    fun o(w: CoroutineContext.Key<*>): CoroutineContextElement?

    fun s(o: TwoArgFunction, o1: Any?): Any?

    fun x(w: CoroutineContext.Key<*>): CoroutineContext
}
