/*
 * Compares with Kotlin ==, which is null-safe and otherwise delegates to equals.
 */
package unnamed

/** kotlin's Intrinsics.areEqual. */
object Equality {
    @JvmStatic
    fun areEqual(first: Any?, second: Any?): Boolean = first == second
}
