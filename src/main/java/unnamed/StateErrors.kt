package unnamed

/** check(false): throws IllegalStateException. */
object StateErrors {
    @JvmStatic
    fun fail(): Nothing = throw IllegalStateException()
}
