package unnamed

/** kotlin's EmptyList: k is emptyList(). */
object zr0 {
    @JvmField
    val k: List<Nothing> = emptyList()
}
