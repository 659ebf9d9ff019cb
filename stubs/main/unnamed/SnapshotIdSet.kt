// Stand-in for Compose's SnapshotIdSet: ids below m in n (sorted), bits of l for m..m+63, bits of k for m+64..m+127.
package unnamed

class SnapshotIdSet(
    @JvmField val k: Long,
    @JvmField val l: Long,
    @JvmField val m: Long,
    @JvmField val n: LongArray?,
) : Iterable<Long> {
    /** The ids in order, yielded by the set's sequence body (SnapshotIdSetSequence). */
    @Suppress("UNCHECKED_CAST")
    override fun iterator(): Iterator<Long> =
        sequence(SnapshotIdSetSequence(this, null) as suspend SequenceScope<Any?>.() -> Unit).iterator() as Iterator<Long>
}
