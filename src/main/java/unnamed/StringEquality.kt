package unnamed

/** Kotlin's String.equals(other, ignoreCase) for Java callers. */
object StringEquality {
    @JvmStatic
    fun U(text: String?, other: String?, ignoreCase: Boolean): Boolean = text.equals(other, ignoreCase)
}
