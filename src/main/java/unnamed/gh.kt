package unnamed

// gh collects several library entry points under one cut-away name (kotlin's throw helpers; others may add theirs).
object gh {
    /** error(message): throws IllegalStateException. */
    @JvmStatic
    fun k(message: Any?): Nothing = throw IllegalStateException(message.toString())

    /** The coerceIn empty-range failure: throws IllegalArgumentException with the joined message. */
    @JvmStatic
    fun j(prefix: String?, maximum: Any?, middle: String?, minimum: Any?, last: Int): Nothing =
        throw IllegalArgumentException(prefix + maximum + middle + minimum + last.toChar())
}
