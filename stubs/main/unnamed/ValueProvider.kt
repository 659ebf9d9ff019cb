// Stand-in for the ripple alpha provider a ripple node reads.
package unnamed

fun interface ValueProvider {
    fun get(): Any?
}
