package unnamed

/** kotlin's collectionSizeOrDefault under its cut-away name. */
object wz {
    @JvmStatic
    fun V(items: Iterable<*>, default: Int): Int = if (items is Collection<*>) items.size else default
}
