package unnamed

/** kotlin's LongRef / BooleanRef under the names the app's files use; value is the element. */
typealias LongBox = kotlin.jvm.internal.Ref.LongRef
typealias BooleanBox = kotlin.jvm.internal.Ref.BooleanRef

var kotlin.jvm.internal.Ref.LongRef.value: Long
    get() = element
    set(value) {
        element = value
    }

var kotlin.jvm.internal.Ref.BooleanRef.value: Boolean
    get() = element
    set(value) {
        element = value
    }
