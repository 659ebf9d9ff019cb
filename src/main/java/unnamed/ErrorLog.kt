/*
 * illegalState and error throw IllegalStateException, while fail and log throw
 * IllegalArgumentException. Each uses the message's toString, so a null message reads "null".
 */
package unnamed

/** kotlin's throw helpers: error / check failures throw IllegalStateException, require failures IllegalArgumentException. */
object ErrorLog {
    @JvmStatic
    fun illegalState(message: Any?): Nothing = throw IllegalStateException(message.toString())

    @JvmStatic
    fun error(message: Any?): Nothing = throw IllegalStateException(message.toString())

    @JvmStatic
    fun fail(message: Any?): Nothing = throw IllegalArgumentException(message.toString())

    /**
     * Throws like fail and writes nothing to any log.
     */
    @JvmStatic
    fun log(message: Any?): Nothing = throw IllegalArgumentException(message.toString())

    /**
     * Takes no message, so the exception carries none.
     */
    @JvmStatic
    fun throwConcurrentModification(): Nothing = throw ConcurrentModificationException()
}
