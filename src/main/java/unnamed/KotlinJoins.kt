package unnamed

// Kotlin stdlib / kotlinx names the Kotlin files use under other names.

typealias BaseContinuation = kotlin.coroutines.Continuation<Any?>
typealias Continuation = kotlin.coroutines.Continuation<Any?>

typealias CoroutineScope = kotlinx.coroutines.CoroutineScope
typealias TaskScope = kotlinx.coroutines.CoroutineScope

typealias FlowCollector3 = kotlinx.coroutines.flow.FlowCollector<Any?>


typealias ObjectRef = kotlin.jvm.internal.Ref.ObjectRef<Any?>
typealias LongRef = kotlin.jvm.internal.Ref.LongRef
typealias IntRef = kotlin.jvm.internal.Ref.IntRef
typealias FloatBox = FloatRef
typealias ObjectBox = kotlin.jvm.internal.Ref.ObjectRef<Any?>
typealias ValuePair = kotlin.Pair<Any?, Any?>
typealias StateFlowRef = kotlinx.coroutines.flow.StateFlow<Any?>
typealias DistinctFlow = kotlinx.coroutines.flow.Flow<Any?>

/** ObjectBox.value: the element of kotlin's ObjectRef. */
var kotlin.jvm.internal.Ref.ObjectRef<Any?>.value: Any?
    get() = element
    set(value) {
        element = value
    }

/** MutableStateFlow's updateState (null expected sets the value). */
fun kotlinx.coroutines.flow.MutableStateFlow<Any?>.updateState(expected: Any?, value: Any?): Boolean {
    if (expected == null) {
        this.value = value
        return true
    }
    return compareAndSet(expected, value)
}

/** The wheel-fling velocity trackers: a Pair of VelocityTracker1D (x, y); the argument is the default-argument mask. */
typealias TrackerPair = kotlin.Pair<Any?, Any?>

fun TrackerPair(mask: Int): TrackerPair = kotlin.Pair(VelocityTracker1D(), VelocityTracker1D())

typealias Launcher = CoroutineBuilders
