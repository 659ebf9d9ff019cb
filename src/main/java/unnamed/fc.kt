package unnamed

import android.view.Choreographer

/**
 * Three modes selected by k: 0 waits on a Choreographer frame, 1 registers through a p3 registry,
 * and 2 waits on an ej latch before delegating to a parent fc.
 */
class fc : v80 {
    @JvmField val k: Int
    @JvmField val l: Any
    @JvmField val m: Any

    constructor(l: fc) {
        k = 2
        this.l = l
        // Mode 2 starts with its own new ej(4) latch.
        m = ej(4)
    }

    fun a(block: a31, continuation: Continuation): Any? {
        when (this.k) {
            0 -> {
                val dispatcher = this.m as dc
                val cancellable = bv(1, uv0.L(continuation))
                cancellable.w()
                val callback = ec(cancellable, this, block)
                if (wh1.p(dispatcher.m, this.l as Choreographer)) {
                    // Already on the dispatcher's choreographer: queue with its own frame callbacks
                    synchronized(dispatcher.o) {
                        dispatcher.q.add(callback)
                        // While t is set, a frame callback is already posted. Only the first
                        // queued callback posts dispatcher.u; later ones join that frame. All of
                        // this happens under dispatcher.o.
                        if (!dispatcher.t) {
                            dispatcher.t = true
                            dispatcher.m.postFrameCallback(dispatcher.u)
                        }
                    }
                    cancellable.y(d8(5, dispatcher, callback))
                } else {
                    (this.l as Choreographer).postFrameCallback(callback)
                    cancellable.y(d8(6, this, callback))
                }
                return cancellable.u()
            }
            1 -> {
                val cancellable = bv(1, uv0.L(continuation))
                cancellable.w()
                val registry = this.m as p3
                val request = ur()
                request.a = cancellable
                request.b = block
                val handle = registry.j(request, this.l as ur2)
                cancellable.y(vr(0, handle))
                return cancellable.u()
            }
            else -> {
                val frame = run {
                    // A frame with the sign bit of q set is reused after clearing that bit. Any
                    // other continuation gets a new gg2 frame.
                    if (continuation is gg2) {
                        val flags = continuation.q
                        if ((flags and Int.MIN_VALUE) != 0) {
                            continuation.q = flags - Int.MIN_VALUE
                            return@run continuation
                        }
                    }
                    gg2(this, continuation)
                }
                var result = frame.o
                val suspended = i90.COROUTINE_SUSPENDED
                val state = frame.q
                var onFrame = block
                if (state != 0) {
                    if (state != 1) {
                        if (state == 2) {
                            qv0.T(result)
                            return result
                        }
                        gh.k("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    onFrame = frame.n as a31
                    qv0.T(result)
                } else {
                    qv0.T(result)
                    val latch = this.m as ej
                    frame.n = onFrame
                    // State 1 is stored before waiting, so a resume reloads the block from
                    // frame.n.
                    frame.q = 1
                    // The flag is read under latch.l, the same lock used when adding a waiter.
                    val isOpen = synchronized(latch.l) {
                        latch.k
                    }
                    // Wait until the latch opens before asking the parent clock for a frame
                    var awaited: Any?
                    if (isOpen) {
                        awaited = ct3.a
                    } else {
                        val cancellable = bv(1, uv0.L(frame))
                        cancellable.w()
                        synchronized(latch.l) {
                            (latch.m as ArrayList<Any?>).add(cancellable)
                        }
                        cancellable.y(go(9, latch, cancellable))
                        awaited = cancellable.u()
                        if (awaited != suspended) {
                            awaited = ct3.a
                        }
                    }
                    if (awaited == suspended) {
                        return suspended
                    }
                }
                val parent = this.l as fc
                // The block is released from the frame before delegating. State 2 makes a later
                // resume return the parent's result directly.
                frame.n = null
                frame.q = 2
                result = parent.a(onFrame, frame)
                if (result != suspended) {
                    return result
                }
                return suspended
            }
        }
    }

    override val key: w80
        get() = j4.e0

    /**
     * All modes share the same context-element behaviour.
     */
    override fun j(x: x80): x80 {
        return when (k) {
            0 -> vh1.Q(this, x)
            1 -> vh1.Q(this, x)
            else -> vh1.Q(this, x)
        }
    }

    override fun o(w: w80): v80? {
        return when (k) {
            0 -> vh1.y(this, w)
            1 -> vh1.y(this, w)
            else -> vh1.y(this, w)
        }
    }

    override fun s(o: o31, o1: Any?): Any? {
        return when (k) {
            0 -> o.g(o1, this)
            1 -> o.g(o1, this)
            else -> o.g(o1, this)
        }
    }

    override fun x(w: w80): x80 {
        return when (k) {
            0 -> vh1.H(this, w)
            1 -> vh1.H(this, w)
            else -> vh1.H(this, w)
        }
    }

    constructor(l: Choreographer, m: dc) {
        k = 0
        this.l = l
        this.m = m
    }

    constructor(l: ur2) {
        k = 1
        this.l = l
        m = p3(1)
    }
}
