package unnamed

/** Where ScaleFloatContinuation sends values: a flow collector called in its continuation form (continuation, value). */
fun interface FloatTarget {
    fun f(continuation: Continuation, value: Any?): Any?
}

class FloatSink(@JvmField val target: FloatTarget)

/** The value ScaleFloatContinuation reads. */
interface FloatSource {
    val value: Any?
}

/** The mapping ScaleFloatContinuation applies: a number as a Float. */
class ToFloatMapper private constructor() {
    fun a(value: Any?): Any? = (value as Number).toFloat()

    companion object {
        @JvmField
        val a = ToFloatMapper()
    }
}
