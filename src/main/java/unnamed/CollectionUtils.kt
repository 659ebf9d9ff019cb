package unnamed

/** kotlin collection helpers: collectionSizeOrDefault, plus, toSet, toList. */
object CollectionUtils {
    @JvmStatic
    fun sizeOrDefault(iterable: Iterable<*>, default: Int): Int = if (iterable is Collection<*>) iterable.size else default

    @JvmStatic
    fun concat(first: Collection<*>, second: Iterable<*>): List<Any?> = first + second

    @JvmStatic
    fun toSet(iterable: Iterable<*>): Set<Any?> = iterable.toSet()

    @JvmStatic
    fun toList(iterable: Iterable<*>): List<Any?> = iterable.toList()
}
