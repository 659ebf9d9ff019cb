/*
 * Returns a list's first element; an empty list throws NoSuchElementException.
 */
package unnamed

/** kotlin's List.first(). */
object ListUtils {
    @JvmStatic
    fun first(list: List<*>): Any? = list.first()
}
