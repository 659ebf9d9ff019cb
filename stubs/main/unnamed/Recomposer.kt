// Stand-in for Compose's Recomposer as its recomposition runner uses it: state, running job, known compositions, running-recomposer set.
package unnamed

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow

/** Recomposer.State. */
enum class wr2 { ShutDown, ShuttingDown, Inactive, InactivePendingWork, Idle, PendingWork }

/** A composition the recomposer knows; t() invalidates all of it. */
open class d50 {
    @JvmField var invalidations: Int = 0

    open fun t() {
        invalidations++
    }
}

/** The Recomposer: c lock, d running job, e close cause, u state, y its info; z the set of running recomposers' infos. */
class as2 {
    @JvmField val c: Any = Any()
    @JvmField var d: Job? = null
    @JvmField var e: Throwable? = null
    @JvmField val u: MutableStateFlow<Any?> = MutableStateFlow(wr2.Inactive)
    @JvmField val y: Any = Info(this)
    @JvmField val compositions: ArrayList<d50> = ArrayList()

    class Info(@JvmField val recomposer: as2)

    /** deriveStateLocked: Idle while a job runs, Inactive otherwise (unless shutting down). */
    fun y() {
        if ((u.value as wr2) <= wr2.ShuttingDown) return
        u.value = if (d != null) wr2.Idle else wr2.Inactive
    }

    /** knownCompositions. */
    fun D(): List<d50> = ArrayList(compositions)

    companion object {
        @JvmField
        val z: MutableStateFlow<Any?> = MutableStateFlow(xg2(j4.U, j4.U, js1.Links(emptyMap())))
    }
}

/** Links of an ordered set entry: previous (a) and next (b). */
class js1(@JvmField val a: Any?, @JvmField val b: Any?) {
    /** An immutable map of links; a(key, value) is a copy with the entry set. */
    class Links(private val map: Map<Any?, js1>) : Map<Any?, js1> by map {
        fun a(key: Any?, value: js1): Links = Links(LinkedHashMap(map).also { it[key] = value })

        fun without(key: Any?): Links = Links(LinkedHashMap(map).also { it.remove(key) })
    }
}

/** A persistent ordered set: first (k), last (l), links (m). */
class xg2(@JvmField val k: Any?, @JvmField val l: Any?, @JvmField val m: js1.Links) : AbstractSet<Any?>() {
    override val size: Int
        get() = m.size

    override fun iterator(): Iterator<Any?> = iterator {
        var key = k
        while (key !== j4.U && m.containsKey(key)) {
            yield(key)
            key = m.getValue(key).b
        }
    }

    /** A copy without element. */
    fun remove(element: Any?): xg2 {
        val links = m[element] ?: return this
        var newLinks = m.without(element)
        val previous = links.a
        val next = links.b
        if (previous !== j4.U) newLinks = newLinks.a(previous, js1(newLinks.getValue(previous).a, next))
        if (next !== j4.U) newLinks = newLinks.a(next, js1(previous, newLinks.getValue(next).b))
        val first = if (previous === j4.U) next else k
        val last = if (next === j4.U) previous else l
        return xg2(first, last, newLinks)
    }
}

/** Removes a recomposer's info from the running set. */
object d82 {
    @JvmStatic
    fun g(info: Any?) {
        while (true) {
            val current = as2.z.value as xg2
            val updated = current.remove(info)
            if (current === updated || as2.z.compareAndSet(current, updated)) return
        }
    }
}

/** Snapshot's global apply-observer registry: c lock, h observers; e(a) advances the global snapshot. */
object j93 {
    @JvmField val a: Any = Any()
    @JvmField val c: Any = Any()
    @JvmField var h: List<Any?> = emptyList()
    @JvmField var advances: Int = 0

    @JvmStatic
    fun e(marker: Any?) {
        synchronized(c) { advances++ }
    }
}

/** An observer registration handle; kind 22 removes an apply observer from j93 on f(). */
class d3(@JvmField val kind: Int, @JvmField val observer: Any?) {
    fun f() {
        synchronized(j93.c) {
            j93.h = j93.h.filter { it !== observer }
        }
    }
}

/** The recomposer's apply observer (kind 13): changed state objects invalidate its compositions. */
fun ca(kind: Int, recomposer: as2): (Set<Any?>, Any?) -> Unit = { _, _ ->
    synchronized(recomposer.c) { recomposer.D() }.forEach { it.t() }
}

/** The recomposition loop a runner executes with the parent frame clock. */
typealias zr2 = suspend (kotlinx.coroutines.CoroutineScope, fc) -> Unit

/** MutableStateFlow<Any?>.h(expected, value): MutableStateFlow.compareAndSet. */
fun MutableStateFlow<Any?>.h(expected: Any?, value: Any?): Boolean = compareAndSet(expected, value)
