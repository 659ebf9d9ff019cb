package unnamed

// ThrowHelpers collects several library entry points (kotlin's throw helpers).
object ThrowHelpers {
    /** error(message): throws IllegalStateException. */
    @JvmStatic
    fun k(message: Any?): Nothing = throw IllegalStateException(message.toString())

    /** The coerceIn empty-range failure: throws IllegalArgumentException with the joined message. */
    @JvmStatic
    fun j(prefix: String?, maximum: Any?, middle: String?, minimum: Any?, last: Int): Nothing =
        throw IllegalArgumentException(prefix + maximum + middle + minimum + last.toChar())
}
