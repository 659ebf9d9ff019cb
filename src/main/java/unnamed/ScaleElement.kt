package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

// kotlin's CoroutineContext, its elements and keys under the names the Java files use, and the motion
// duration scale element (ScaleElement) that animations read from their context.

interface ContinuationCallback : CoroutineContext

interface ContextKey : CoroutineContext.Key<ContextElement>

interface ContextElement : ContinuationCallback, CoroutineContext.Element

/** A context as a ContinuationCallback. */
class ContextSet(private val context: CoroutineContext) : ContinuationCallback, CoroutineContext by context

/** Compose's MotionDurationScale: the factor animation durations are multiplied by. */
interface ScaleElement : ContextElement {
    fun getScaleFactor(): Float

    fun combineWith(context: ContinuationCallback): ContinuationCallback

    fun getElement(key: ContextKey): ContextElement?

    fun withoutKey(key: ContextKey): ContinuationCallback

    fun foldWith(operation: CoroutineFunction, initial: Any?): Any?

    override val key: CoroutineContext.Key<*>
        get() = Key

    @Suppress("UNCHECKED_CAST")
    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? = if (key === Key) this as E else null

    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R = operation(initial, this)

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext = if (key === Key) EmptyCoroutineContext else this

    /** The other context's own scale element, if it has one, wins. */
    override fun plus(context: CoroutineContext): CoroutineContext = if (context[Key] != null) context else context + this

    companion object Key : ContextKey
}

/** The single-element context operations, as an element's combineWith / getElement / withoutKey use them. */
object ContextElements {
    @JvmStatic
    fun combine(element: ContextElement, context: ContinuationCallback): ContinuationCallback = ContextSet(element + context)

    @JvmStatic
    fun find(element: ContextElement, key: ContextKey): ContextElement? = if (element.key === key) element else null

    @JvmStatic
    fun remove(element: ContextElement, key: ContextKey): ContinuationCallback =
        if (element.key === key) ContextSet(EmptyCoroutineContext) else element
}
