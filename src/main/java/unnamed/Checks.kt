package unnamed

/** kotlin's require and check failures. */
object Checks {
    @JvmStatic
    fun require(value: Boolean) {
        if (!value) throw IllegalArgumentException("Failed requirement.")
    }

    @JvmStatic
    fun failIllegalState(): Nothing = throw IllegalStateException()
}
