package unnamed

// kotlin's throw helpers that Java callers reach.
object ThrowHelpers {
    /** The coerceIn empty-range failure: throws IllegalArgumentException with the joined message. */
    @JvmStatic
    fun coerceInFailure(prefix: String?, maximum: Any?, middle: String?, minimum: Any?, last: Int): Nothing =
        throw IllegalArgumentException(prefix + maximum + middle + minimum + last.toChar())
}
