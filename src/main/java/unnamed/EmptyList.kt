package unnamed

/** kotlin's EmptyList: k is emptyList(). */
object EmptyList {
    @JvmField
    val k: List<Nothing> = emptyList()
}
