package unnamed

/** kotlin collection helpers: y0 toMutableList, o0 removeAll(predicate), n0 / m0 plus, e0 getOrNull, k0 last. */
@Suppress("UNCHECKED_CAST")
object CollectionHelpers {
    @JvmStatic
    fun y0(collection: Collection<*>): MutableList<Any?> = collection.toMutableList()

    @JvmStatic
    fun o0(list: MutableList<*>, predicate: Any?): Boolean = (list as MutableList<Any?>).removeAll(predicate as (Any?) -> Boolean)

    @JvmStatic
    fun n0(first: Collection<*>, second: Iterable<*>): List<Any?> = first + second

    @JvmStatic
    fun m0(collection: Collection<*>, element: Any?): List<Any?> = collection + element

    @JvmStatic
    fun e0(index: Int, list: List<*>): Any? = list.getOrNull(index)

    @JvmStatic
    fun k0(list: List<*>): Any? = list.last()
}
