// Stand-in for the nested-scroll connection RetryDelayer implements: the scroll delta it takes and the fling velocity it takes.
package unnamed

interface DataSource {
    fun computeDelta(i: Int, l: Long, l1: Long): Long

    suspend fun delayBy(i: FlingVelocity, l: FlingVelocity): FlingVelocity
}
