package unnamed

import kotlin.coroutines.CoroutineContext

/** kotlin's CoroutineContext and its Key. */
typealias x80 = CoroutineContext
typealias w80 = CoroutineContext.Key<*>

/**
 * kotlin's CoroutineContext.Element, with the short names j / o / s / x for plus / get / fold /
 * minusKey. The real members keep kotlin's default bodies; the short ones hand on to them (vh1).
 */
interface v80 : CoroutineContext.Element {
    fun j(x: x80): x80

    fun o(w: w80): v80?

    fun s(o: o31, o1: Any?): Any?

    fun x(w: w80): x80
}
