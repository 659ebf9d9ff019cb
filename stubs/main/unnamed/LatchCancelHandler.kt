// Stand-in for a Compose cancel handler; kind 9 takes a cancelled waiter off a Latch.
package unnamed

class LatchCancelHandler(@JvmField val a: Int, @JvmField val b: Any, @JvmField val c: Any) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        val latch = b as Latch
        synchronized(latch.l) {
            @Suppress("UNCHECKED_CAST")
            (latch.m as ArrayList<Any?>).remove(c)
        }
    }
}
