// Stand-in for dropWhile's predicate (suspending).
package unnamed

fun interface CheckFlow {
    suspend fun collect(value: Any?): Boolean
}
