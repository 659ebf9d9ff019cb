package unnamed

// Kotlin stdlib / kotlinx names the first-commit Kotlin files use under other names.

typealias q70 = kotlin.coroutines.Continuation<Any?>
typealias r70 = kotlin.coroutines.Continuation<Any?>
typealias BaseContinuation = kotlin.coroutines.Continuation<Any?>
typealias Continuation = kotlin.coroutines.Continuation<Any?>

typealias h90 = kotlinx.coroutines.CoroutineScope
typealias CoroutineScope = kotlinx.coroutines.CoroutineScope
typealias TaskScope = kotlinx.coroutines.CoroutineScope

typealias FlowCollector3 = kotlinx.coroutines.flow.FlowCollector<Any?>

typealias lt2 = kotlin.jvm.internal.Ref.ObjectRef<Any?>
typealias it2 = FloatRef
typealias oe2 = kotlin.Pair<Any?, Any?>
typealias l42 = kotlinx.coroutines.sync.Mutex

/** lt2.k / it2.k: the element of kotlin's ObjectRef / FloatRef. */
var lt2.k: Any?
    get() = element
    set(value) {
        element = value
    }

var it2.k: Float
    get() = element
    set(value) {
        element = value
    }

/** oe2.k / oe2.l: a Pair's first / second. */
val oe2.k: Any?
    get() = first

val oe2.l: Any?
    get() = second

typealias lj1 = kotlinx.serialization.json.JsonElement
typealias bk1 = kotlinx.serialization.json.JsonObject

typealias ObjectRef = kotlin.jvm.internal.Ref.ObjectRef<Any?>
typealias LongRef = kotlin.jvm.internal.Ref.LongRef
typealias IntRef = kotlin.jvm.internal.Ref.IntRef
typealias FloatBox = FloatRef
typealias ObjectBox = kotlin.jvm.internal.Ref.ObjectRef<Any?>
typealias ValuePair = kotlin.Pair<Any?, Any?>
typealias StateFlowRef = kotlinx.coroutines.flow.StateFlow<Any?>
typealias DistinctFlow = kotlinx.coroutines.flow.Flow<Any?>
typealias gc3 = kotlinx.coroutines.flow.MutableStateFlow<Any?>

/** ObjectBox.value: the element of kotlin's ObjectRef. */
var kotlin.jvm.internal.Ref.ObjectRef<Any?>.value: Any?
    get() = element
    set(value) {
        element = value
    }

/** gc3.k(expected, value): MutableStateFlow's updateState (null expected sets the value); g(): subscriptionCount. */
fun gc3.k(expected: Any?, value: Any?): Boolean {
    if (expected == null) {
        this.value = value
        return true
    }
    return compareAndSet(expected, value)
}

fun gc3.g(): kotlinx.coroutines.flow.StateFlow<Int> = subscriptionCount

/** The wheel-fling velocity trackers: a Pair of VelocityTracker1D (x, y); the argument is the default-argument mask. */
typealias TrackerPair = kotlin.Pair<Any?, Any?>

fun TrackerPair(mask: Int): TrackerPair = kotlin.Pair(VelocityTracker1D(), VelocityTracker1D())

typealias CoroutineMarker = i90
typealias CoroutineSingletons = i90
typealias Launcher = CoroutineBuilders
