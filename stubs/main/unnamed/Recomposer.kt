// Stand-in for Compose's Recomposer as its recomposition runner uses it: state, running job, known compositions, running-recomposer set.
package unnamed

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow

/** Recomposer.State. */
enum class RecomposerState { ShutDown, ShuttingDown, Inactive, InactivePendingWork, Idle, PendingWork }

/** A composition the recomposer knows; t() invalidates all of it. */
open class ControlledComposition {
    @JvmField var invalidations: Int = 0

    open fun t() {
        invalidations++
    }
}

/** The Recomposer: c lock, d running job, e close cause, u state, y its info; z the set of running recomposers' infos. */
class ComposeRecomposer {
    @JvmField val c: Any = Any()
    @JvmField var d: Job? = null
    @JvmField var e: Throwable? = null
    @JvmField val u: MutableStateFlow<Any?> = MutableStateFlow(RecomposerState.Inactive)
    @JvmField val y: Any = Info(this)
    @JvmField val compositions: ArrayList<ControlledComposition> = ArrayList()

    class Info(@JvmField val recomposer: ComposeRecomposer)

    /** deriveStateLocked: Idle while a job runs, Inactive otherwise (unless shutting down). */
    fun y() {
        if ((u.value as RecomposerState) <= RecomposerState.ShuttingDown) return
        u.value = if (d != null) RecomposerState.Idle else RecomposerState.Inactive
    }

    /** knownCompositions. */
    fun D(): List<ControlledComposition> = ArrayList(compositions)

    companion object {
        @JvmField
        val z: MutableStateFlow<Any?> = MutableStateFlow(PersistentOrderedSet(ComposeConstants.U, ComposeConstants.U, SetEntryLinks.Links(emptyMap())))
    }
}

/** Links of an ordered set entry: previous (a) and next (b). */
class SetEntryLinks(@JvmField val a: Any?, @JvmField val b: Any?) {
    /** An immutable map of links; a(key, value) is a copy with the entry set. */
    class Links(private val map: Map<Any?, SetEntryLinks>) : Map<Any?, SetEntryLinks> by map {
        fun a(key: Any?, value: SetEntryLinks): Links = Links(LinkedHashMap(map).also { it[key] = value })

        fun without(key: Any?): Links = Links(LinkedHashMap(map).also { it.remove(key) })
    }
}

/** A persistent ordered set: first (k), last (l), links (m). */
class PersistentOrderedSet(@JvmField val k: Any?, @JvmField val l: Any?, @JvmField val m: SetEntryLinks.Links) : AbstractSet<Any?>() {
    override val size: Int
        get() = m.size

    override fun iterator(): Iterator<Any?> = iterator {
        var key = k
        while (key !== ComposeConstants.U && m.containsKey(key)) {
            yield(key)
            key = m.getValue(key).b
        }
    }

    /** A copy without element. */
    fun remove(element: Any?): PersistentOrderedSet {
        val links = m[element] ?: return this
        var newLinks = m.without(element)
        val previous = links.a
        val next = links.b
        if (previous !== ComposeConstants.U) newLinks = newLinks.a(previous, SetEntryLinks(newLinks.getValue(previous).a, next))
        if (next !== ComposeConstants.U) newLinks = newLinks.a(next, SetEntryLinks(previous, newLinks.getValue(next).b))
        val first = if (previous === ComposeConstants.U) next else k
        val last = if (next === ComposeConstants.U) previous else l
        return PersistentOrderedSet(first, last, newLinks)
    }
}

/** Removes a recomposer's info from the running set. */
object RunningRecomposerRemover {
    @JvmStatic
    fun g(info: Any?) {
        while (true) {
            val current = ComposeRecomposer.z.value as PersistentOrderedSet
            val updated = current.remove(info)
            if (current === updated || ComposeRecomposer.z.compareAndSet(current, updated)) return
        }
    }
}

/** Snapshot's global apply-observer registry: c lock, h observers; e(a) advances the global snapshot. */
object SnapshotApplyObservers {
    @JvmField val a: Any = Any()
    @JvmField val c: Any = Any()
    @JvmField var h: List<Any?> = emptyList()
    @JvmField var advances: Int = 0

    @JvmStatic
    fun e(marker: Any?) {
        synchronized(c) { advances++ }
    }
}

/** An observer registration handle; kind 22 removes an apply observer from SnapshotApplyObservers on f(). */
class ApplyObserverHandle(@JvmField val kind: Int, @JvmField val observer: Any?) {
    fun f() {
        synchronized(SnapshotApplyObservers.c) {
            SnapshotApplyObservers.h = SnapshotApplyObservers.h.filter { it !== observer }
        }
    }
}

/** The recomposer's apply observer (kind 13): changed state objects invalidate its compositions. */
fun OffsetSlopCallback(kind: Int, recomposer: ComposeRecomposer): (Set<Any?>, Any?) -> Unit = { _, _ ->
    synchronized(recomposer.c) { recomposer.D() }.forEach { it.t() }
}

/** The recomposition loop a runner executes with the parent frame clock. */
typealias RecompositionLoop = suspend (kotlinx.coroutines.CoroutineScope, MonotonicFrameClockImpl) -> Unit

/** MutableStateFlow<Any?>.h(expected, value): MutableStateFlow.compareAndSet. */
fun MutableStateFlow<Any?>.h(expected: Any?, value: Any?): Boolean = compareAndSet(expected, value)
