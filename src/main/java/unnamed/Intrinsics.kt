/*
 * Null-aware equality: two nulls are equal, otherwise first.equals(second).
 */
package unnamed

/** kotlin's Intrinsics.areEqual. */
object Intrinsics {
    @JvmStatic
    fun areEqual(first: Any?, second: Any?): Boolean = first == second
}
