/*
 * Both methods throw IllegalStateException with the message's toString, so a null message reads
 * "null".
 */
package unnamed

/** kotlin's error(): throws IllegalStateException. */
object Failures {
    @JvmStatic
    fun illegalState(message: Any?): Nothing = throw IllegalStateException(message.toString())

    @JvmStatic
    fun raise(message: Any?): Nothing = throw IllegalStateException(message.toString())
}
