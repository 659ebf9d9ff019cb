/*
 * Lets a pointer input node serve as a suspending handler scope that other code drives through
 * ResumeTarget. Unit conversions go to the node, and the touch target size comes from its owner's
 * view configuration. awaitMeasureComplete parks the caller in a cancellable waiter kept in
 * resultHolder, with the requested phase, until other code resumes it. awaitTimeout runs a block
 * with this object as receiver while a launched TimeoutTask runs beside it. awaitTimeoutOrNull
 * turns a PointerTimeoutException from that into null.
 */
package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class MeasureScopeWrapper(
    val scope: PointerInputNode,
    val waiter: CancellableWaiter
) : DensityScope, ResumeTarget {
    val delegate: PointerInputNode = scope
    private val context: EmptyContext = EmptyContext.INSTANCE
    /**
     * Set by awaitMeasureComplete and null before the first call; awaitTimeout fails it with
     * PointerTimeoutException when millis is zero or less.
     */
    var resultHolder: CancellableWaiter? = null
    /**
     * Phase given to the latest awaitMeasureComplete call; Main until then.
     */
    var phase: EventPass = EventPass.Main

    override fun roundSpToPx(l: Long): Int {
        return delegate.roundSpToPx(l)
    }

    override fun spToDp(l: Long): Float {
        return delegate.spToDp(l)
    }

    override fun roundToPx(f: Float): Int {
        return delegate.roundToPx(f)
    }

    /**
     * The waiter is published in resultHolder before getResult is read, so code resuming
     * resultHolder wakes this caller; getResult's value is returned unchanged as this call's
     * suspending result.
     */
    fun awaitMeasureComplete(phase: EventPass, continuation: ContinuationFrame): Any? {
        val pending = CancellableWaiter(1, VideoReaderState.intercepted(continuation))
        pending.initCancellability()
        this.phase = phase
        this.resultHolder = pending
        return pending.getResult()
    }

    override fun getDensity(): Float {
        return this.delegate.getDensity()
    }

    fun calculateCenterOffset(): Long {
        val node = scope
        // Both sizes are packed longs with width in the high 32 bits and height in the low 32; the
        // converted target holds float bits and node.size holds ints.
        val touchTargetSize = node.toSize(NodeUtils.requireOwner(node).viewConfiguration.touchTargetSize())
        val size = node.size
        // Half of the space by which the touch target exceeds the node, per axis.
        val horizontal = Math.max(0f, Float.fromBits((touchTargetSize shr 32).toInt()) - (size shr 32).toInt()) / 2f
        // Example: a 48 by 48 px target over a 30 by 60 px node gives (48-30)/2 = 9 horizontally
        // and max(0, 48-60)/2 = 0 vertically.
        val vertical = Math.max(0f, Float.fromBits((touchTargetSize and 0xffffffffL).toInt()) - (size and 0xffffffffL).toInt()) / 2f
        // The low word is masked so the vertical bits cannot spill into the high half where the
        // horizontal bits sit.
        return (horizontal.toRawBits().toLong() shl 32) or (vertical.toRawBits().toLong() and 0xffffffffL)
    }

    override fun toSize(j: Long): Long {
        return delegate.toSize(j)
    }

    override fun getContext(): ExecutionContext {
        return context
    }

    fun getLayoutState(): ViewConfig {
        return NodeUtils.requireOwner(scope).viewConfiguration
    }

    /**
     * The handler leaves the node's list under scope.lock before the waiter continues, so the
     * resumed code never sees this object still registered.
     */
    override fun resumeWith(obj: Any?) {
        synchronized(scope.lock) {
            scope.handlers.remove(this)
        }
        val waiter = waiter
        waiter.resumeWith(obj)
    }

    override fun spToPx(j: Long): Float {
        return delegate.spToPx(j)
    }

    /**
     * Label 0 starts the block, 1 means the block has finished with its result in frame.result,
     * and any other value is reported as an illegal state. A set sign bit marks a frame handed
     * back on resume and is cleared to get the real label.
     */
    fun awaitTimeout(millis: Long, block: CoroutineFunction, continuation: ContinuationFrame): Any? {
        val frame: TimeoutFrame
        if (continuation is TimeoutFrame && (continuation.label and Int.MIN_VALUE) != 0) {
            continuation.label -= Int.MIN_VALUE
            frame = continuation
        } else {
            frame = TimeoutFrame(this, continuation)
        }
        var outcome = frame.result
        val job: JobHandle
        if (frame.label != 0) {
            if (frame.label != 1) {
                ErrorLog.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            job = frame.timeoutJob
            try {
                ResultChecks.throwOnFailure(outcome)
            } catch (e: Throwable) {
                job.cancel(CancellationCause.INSTANCE)
                throw e
            }
        } else {
            ResultChecks.throwOnFailure(outcome)
            if (millis <= 0L) {
                val holder = resultHolder
                if (holder != null) {
                    holder.resumeWith(ResultFailure(PointerTimeoutException(millis)))
                }
            }
            // The timer job starts in the node's coroutine scope before the block runs. It is kept
            // in the frame so the resume path can cancel it after a success or a failure.
            val timeoutJob = Launcher.launch(scope.getCoroutineScope(), null, TimeoutTask(millis, this, null), 3)
            try {
                frame.timeoutJob = timeoutJob
                frame.label = 1
                outcome = block.invoke(this, frame)
            } catch (e: Throwable) {
                timeoutJob.cancel(CancellationCause.INSTANCE)
                throw e
            }
            if (outcome === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
            job = timeoutJob
        }
        // The block finished first on either path, so the timer is cancelled and the block's value
        // returned.
        job.cancel(CancellationCause.INSTANCE)
        return outcome
    }

    override fun getFontScale(): Float {
        return delegate.getFontScale()
    }

    /**
     * Uses the same label and sign-bit scheme as awaitTimeout with its own frame. Only
     * PointerTimeoutException becomes null, whether thrown directly or delivered later in the
     * resumed result; other failures propagate.
     */
    fun awaitTimeoutOrNull(millis: Long, block: CoroutineFunction, continuation: ContinuationFrame): Any? {
        val frame: TimeoutOrNullFrame
        if (continuation is TimeoutOrNullFrame && (continuation.label and Int.MIN_VALUE) != 0) {
            continuation.label -= Int.MIN_VALUE
            frame = continuation
        } else {
            frame = TimeoutOrNullFrame(this, continuation)
        }
        val outcome = frame.result
        val label = frame.label
        if (label == 0) {
            ResultChecks.throwOnFailure(outcome)
            val awaited: Any?
            try {
                frame.label = 1
                awaited = awaitTimeout(millis, block, frame)
            } catch (e: PointerTimeoutException) {
                return null
            }
            if (awaited === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
            return awaited
        }
        if (label != 1) {
            ErrorLog.illegalState("call to 'resume' before 'invoke' with coroutine")
            return null
        }
        try {
            ResultChecks.throwOnFailure(outcome)
            return outcome
        } catch (e: PointerTimeoutException) {
            // A timeout yields null.
        }
        return null
    }

    override fun pxToSp(f: Float): Long {
        return delegate.pxToSp(f)
    }

    override fun intToDp(i: Int): Float {
        return delegate.intToDp(i)
    }

    override fun dpToSp(f: Float): Long {
        return delegate.dpToSp(f)
    }

    override fun toDpSize(j: Long): Long {
        return delegate.toDpSize(j)
    }

    /**
     * Computed from the delegate's density, e.g. 90 px at density 3 gives 30 dp; toPx below is the
     * inverse.
     */
    override fun toDp(f: Float): Float {
        return f / delegate.getDensity()
    }

    override fun toPx(f: Float): Float {
        return delegate.getDensity() * f
    }
}
