package unnamed

/** Kotlin's empty map (k): the downloads poller's first byte samples. */
object EmptyMap {
    @JvmField val k: Map<Any?, Any?> = emptyMap()
}
