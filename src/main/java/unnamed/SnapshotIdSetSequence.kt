/*
 * Runs as the restricted coroutine behind a sequence over a SnapshotIdSet's ids, yielding one id
 * per resume. g builds a fresh copy through p and starts it with r. Each yield stores the loop
 * position in the fields, sets the label p and returns COROUTINE_SUSPENDED, and the next resume
 * calls r again, which jumps back into the matching loop. Example: m = 100, l = 0b101, k = 0b10
 * yields 100, then 102, then 165.
 */
package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Yields each id held by SnapshotIdSet in this order: every entry of array n, then each set bit of l offset
 * from m, then each set bit of k offset from m + 64. Bits go from low to high.
 */
class SnapshotIdSetSequence(@JvmField val r: SnapshotIdSet, completion: Continuation?) : RestrictedSuspendLambda(2, completion), TwoArgFunction {
    /**
     * Saved copy of array n while label 1 is suspended; each bit-loop yield sets it back to null.
     */
    @JvmField var m: LongArray? = null
    /**
     * Index of the id last yielded, in whichever part the label names; resuming continues at n +
     * 1.
     */
    @JvmField var n: Int = 0
    /**
     * Length of the saved array, read back only on a label 1 resume.
     */
    @JvmField var o: Int = 0
    /**
     * Resume label: 0 before the first step, then 1, 2 or 3 for the array, the bits of l or the
     * bits of k.
     */
    @JvmField var p: Int = 0
    /**
     * The SequenceScope handed to p, read back on every resume so later yields go to the same
     * sequence.
     */
    @JvmField var q: Any? = null

    override fun g(o: Any?, o1: Any?): Any? {
        val scope = o as SequenceScope<Any?>
        // A fresh instance is made for each call, so every iteration of the sequence keeps its own
        // position, and it starts with a Unit result.
        return (p(o1 as Continuation, scope) as SnapshotIdSetSequence).r(Unit)
    }

    override fun p(q: Continuation, q1: Any?): Continuation {
        // Only the set is copied; the label of the new instance starts at 0.
        val iterator = SnapshotIdSetSequence(r, q)
        iterator.q = q1
        return iterator
    }

    override fun r(o: Any?): Any? {
        val set = this.r
        val upperSet = set.k
        val lowerBound = set.m
        val lowerSet = set.l
        val state = this.p
        val suspended = COROUTINE_SUSPENDED
        lateinit var scope: SequenceScope<Any?>
        var upperIndex = 0
        run upper@{
            run lowerDone@{
                var lowerIndex = 0
                run lower@{
                    run belowDone@{
                        val count: Int
                        val below: LongArray?
                        val belowIndex: Int
                        // On every resume, a failed result passed in o is rethrown by
                        // throwOnFailure before any further id is yielded.
                        if (state != 0) {
                            if (state != 1) {
                                if (state != 2) {
                                    if (state == 3) {
                                        val index = this.n
                                        scope = this.q as SequenceScope<Any?>
                                        ResultUtils.throwOnFailure(o)
                                        upperIndex = index + 1
                                        return@upper
                                    }
                                    error("call to 'resume' before 'invoke' with coroutine")
                                    return null
                                }
                                val index = this.n
                                scope = this.q as SequenceScope<Any?>
                                ResultUtils.throwOnFailure(o)
                                lowerIndex = index + 1
                                return@lower
                            }
                            count = this.o
                            val index = this.n
                            below = this.m
                            scope = this.q as SequenceScope<Any?>
                            ResultUtils.throwOnFailure(o)
                            belowIndex = index + 1
                        } else {
                            ResultUtils.throwOnFailure(o)
                            scope = this.q as SequenceScope<Any?>
                            below = set.n
                            // A null array skips straight to the bits of l.
                            if (below == null) {
                                return@belowDone
                            }
                            count = below.size
                            belowIndex = 0
                        }
                        // Ids below the lower bound come first
                        if (belowIndex < count) {
                            val value = below!![belowIndex]
                            this.q = scope
                            // Position is saved before yielding, so the label 1 resume picks up
                            // the entry after this one.
                            this.m = below
                            this.n = belowIndex
                            this.o = count
                            this.p = 1
                            scope.b(this, value)
                            return suspended
                        }
                    }
                    // With no bits in l the run goes on to k; if k is also 0 the sequence ends.
                    if (lowerSet == 0L) {
                        return@lowerDone
                    }
                    lowerIndex = 0
                }
                while (lowerIndex < 64) {
                    if ((lowerSet and (1L shl lowerIndex)) != 0L) {
                        // Bit i of l stands for id m + i, so bit 2 with m = 100 yields 102.
                        val value = lowerBound + lowerIndex
                        this.q = scope
                        this.m = null
                        this.n = lowerIndex
                        this.p = 2
                        scope.b(this, value)
                        return suspended
                    }
                    lowerIndex++
                }
            }
            if (upperSet == 0L) {
                return Unit
            }
            upperIndex = 0
        }
        while (upperIndex < 64) {
            if (((1L shl upperIndex) and upperSet) != 0L) {
                // Bit i of k stands for m + 64 + i, so k covers the 64 ids right after those of l.
                val value = lowerBound + upperIndex + 64L
                this.q = scope
                this.m = null
                this.n = upperIndex
                this.p = 3
                scope.b(this, value)
                return suspended
            }
            upperIndex++
        }
        // Reached after bit 63 of k, which ends the sequence.
        return Unit
    }
}
