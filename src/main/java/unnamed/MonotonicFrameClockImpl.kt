/*
 * Suspends a coroutine until a frame arrives, in one of three modes. The mode is fixed by which
 * constructor ran and kept in k, and l and m hold that mode's two collaborators. In modes 0 and 1,
 * a wraps the caller in a CancellableContinuationAdapter, hands block and the adapter to a
 * callback or registry, and attaches a cancel handler before returning the adapter's result. Mode
 * 2 is a small state machine stored on a WithFrameNanosFrame continuation: it first waits for its
 * Latch to open, then passes block on to the parent clock. The context overrides forward to the
 * same vh1 helpers in every mode.
 */
package unnamed

import android.view.Choreographer
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Three modes selected by k: 0 waits on a Choreographer frame, 1 registers through a p3 registry,
 * and 2 waits on a Latch before delegating to a parent MonotonicFrameClockImpl.
 */
class MonotonicFrameClockImpl : CoroutineContextElement {
    /**
     * The mode is 0 for a Choreographer, 1 for a FrameSource and 2 for a parent clock; a and the
     * overrides branch on it.
     */
    @JvmField val k: Int
    /**
     * By mode, this holds the Choreographer, the FrameSource or the parent
     * MonotonicFrameClockImpl.
     */
    @JvmField val l: Any
    /**
     * By mode, this holds the AndroidUiDispatcher, the p3 registry or the Latch.
     */
    @JvmField val m: Any

    constructor(l: MonotonicFrameClockImpl) {
        k = 2
        this.l = l
        // Mode 2 starts with its own new Latch(4).
        m = Latch(4)
    }

    fun a(block: OneArgFunction, continuation: Continuation): Any? {
        when (this.k) {
            0 -> {
                val dispatcher = this.m as AndroidUiDispatcher
                val cancellable = CancellableContinuationAdapter(1, uv0.L(continuation))
                cancellable.w()
                val callback = FrameClockCallback(cancellable, this, block)
                if (wh1.p(dispatcher.m, this.l as Choreographer)) {
                    // Already on the dispatcher's choreographer: queue with its own frame callbacks
                    synchronized(dispatcher.o) {
                        dispatcher.q.add(callback)
                        // The first callback queued while t is false posts the dispatcher's own
                        // frame callback u and sets t, so callbacks queued after it join the list
                        // without posting again.
                        if (!dispatcher.t) {
                            dispatcher.t = true
                            dispatcher.m.postFrameCallback(dispatcher.u)
                        }
                    }
                    // The kind 5 handler gets the dispatcher and the callback, matching the queue
                    // the callback went into; the other branch's kind 6 handler gets this clock
                    // instead.
                    cancellable.y(FrameClockCancelHandler(5, dispatcher, callback))
                } else {
                    (this.l as Choreographer).postFrameCallback(callback)
                    cancellable.y(FrameClockCancelHandler(6, this, callback))
                }
                return cancellable.u()
            }
            1 -> {
                val cancellable = CancellableContinuationAdapter(1, uv0.L(continuation))
                cancellable.w()
                val registry = this.m as p3
                val request = FrameRequest()
                request.a = cancellable
                request.b = block
                // The handle returned for this request is the one the cancel handler below is
                // given.
                val handle = registry.j(request, this.l as FrameSource)
                cancellable.y(CloseHandleOnCancel(0, handle))
                return cancellable.u()
            }
            else -> {
                val frame = run {
                    // A frame with the sign bit of q set is reused after clearing that bit. Any
                    // other continuation gets a new WithFrameNanosFrame frame.
                    if (continuation is WithFrameNanosFrame) {
                        val flags = continuation.q
                        if ((flags and Int.MIN_VALUE) != 0) {
                            continuation.q = flags - Int.MIN_VALUE
                            return@run continuation
                        }
                    }
                    WithFrameNanosFrame(this, continuation)
                }
                var result = frame.o
                val suspended = COROUTINE_SUSPENDED
                val state = frame.q
                var onFrame = block
                // q is 0 on the first call, 1 when resumed after the latch wait, and 2 when
                // resumed after the parent clock's frame; any other value throws.
                if (state != 0) {
                    if (state != 1) {
                        if (state == 2) {
                            ResultUtils.throwOnFailure(result)
                            return result
                        }
                        error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // On resumption the block argument is ignored and the one saved in n is used.
                    onFrame = frame.n as OneArgFunction
                    ResultUtils.throwOnFailure(result)
                } else {
                    ResultUtils.throwOnFailure(result)
                    val latch = this.m as Latch
                    frame.n = onFrame
                    // Both are saved before any suspension, so the resumed call takes the state 1
                    // branch with the same block.
                    frame.q = 1
                    // The same lock guards the waiter list that is added to below.
                    val isOpen = synchronized(latch.l) {
                        latch.k
                    }
                    // Wait until the latch opens before asking the parent clock for a frame
                    var awaited: Any?
                    if (isOpen) {
                        awaited = Unit
                    } else {
                        val cancellable = CancellableContinuationAdapter(1, uv0.L(frame))
                        cancellable.w()
                        synchronized(latch.l) {
                            (latch.m as ArrayList<Any?>).add(cancellable)
                        }
                        // The kind 9 handler gets the latch and this waiter.
                        cancellable.y(LatchCancelHandler(9, latch, cancellable))
                        awaited = cancellable.u()
                        // Any value other than COROUTINE_SUSPENDED means no suspension happened,
                        // so the code falls through to the parent call at once.
                        if (awaited != suspended) {
                            awaited = Unit
                        }
                    }
                    if (awaited == suspended) {
                        return suspended
                    }
                }
                val parent = this.l as MonotonicFrameClockImpl
                // n is cleared and q is set to 2 before the call, so a later resumption returns
                // the stored result from o after throwOnFailure.
                frame.n = null
                frame.q = 2
                // The parent gets frame as its continuation, and frame carries q = 2 for that
                // resumption.
                result = parent.a(onFrame, frame)
                if (result != suspended) {
                    return result
                }
                return suspended
            }
        }
    }

    override val key: CoroutineContext.Key<*>
        get() = ComposeConstants.e0

    override fun j(x: CoroutineContext): CoroutineContext {
        return when (k) {
            0 -> vh1.Q(this, x)
            1 -> vh1.Q(this, x)
            else -> vh1.Q(this, x)
        }
    }

    override fun o(w: CoroutineContext.Key<*>): CoroutineContextElement? {
        return when (k) {
            0 -> vh1.y(this, w)
            1 -> vh1.y(this, w)
            else -> vh1.y(this, w)
        }
    }

    override fun s(o: TwoArgFunction, o1: Any?): Any? {
        return when (k) {
            0 -> o.g(o1, this)
            1 -> o.g(o1, this)
            else -> o.g(o1, this)
        }
    }

    override fun x(w: CoroutineContext.Key<*>): CoroutineContext {
        return when (k) {
            0 -> vh1.H(this, w)
            1 -> vh1.H(this, w)
            else -> vh1.H(this, w)
        }
    }

    /**
     * Mode 0 constructor.
     */
    constructor(l: Choreographer, m: AndroidUiDispatcher) {
        k = 0
        this.l = l
        this.m = m
    }

    /**
     * Mode 1 constructor: m is a new p3(1).
     */
    constructor(l: FrameSource) {
        k = 1
        this.l = l
        m = p3(1)
    }
}
