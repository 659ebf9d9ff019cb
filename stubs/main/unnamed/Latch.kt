// Stand-in for Compose's Latch: k open flag, l lock, m waiters (cancellable continuations) resumed on open.
package unnamed

import kotlin.coroutines.Continuation

class Latch(@JvmField val a: Int) {
    @JvmField val l: Any = Any()
    @JvmField var k: Boolean = true
    @JvmField var m: Any = ArrayList<Any?>()

    fun close() {
        synchronized(l) { k = false }
    }

    fun open() {
        val waiting: ArrayList<Any?>
        synchronized(l) {
            if (k) return
            @Suppress("UNCHECKED_CAST")
            waiting = m as ArrayList<Any?>
            m = ArrayList<Any?>()
            k = true
        }
        for (waiter in waiting) {
            @Suppress("UNCHECKED_CAST")
            (waiter as Continuation<Any?>).resumeWith(Result.success(Unit))
        }
    }
}
