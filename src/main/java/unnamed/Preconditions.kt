/*
 * Throws IllegalStateException with message.toString(); returning Nothing, it never completes
 * normally.
 */
package unnamed

/** The throwIllegalStateException helper. */
object Preconditions {
    @JvmStatic
    fun fail(message: Any?): Nothing = throw IllegalStateException(message.toString())
}
