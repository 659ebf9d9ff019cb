/*
 * Gives a collection's exact size, or the given default for any other iterable.
 */
package unnamed

/** kotlin's collectionSizeOrDefault. */
object IterableSizes {
    @JvmStatic
    fun V(items: Iterable<*>, default: Int): Int = if (items is Collection<*>) items.size else default
}
