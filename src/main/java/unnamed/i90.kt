package unnamed

/** kotlin's CoroutineSingletons (also CoroutineMarker): COROUTINE_SUSPENDED is kotlin's own marker object. */
object i90 {
    @JvmField
    val COROUTINE_SUSPENDED: Any = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
}
