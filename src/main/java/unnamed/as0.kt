package unnamed

/** Kotlin's empty map (k): the downloads poller's first byte samples. */
object as0 {
    @JvmField val k: Map<Any?, Any?> = emptyMap()
}
