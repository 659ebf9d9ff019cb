/*
 * Turns scroll events into fling animations for a scrollable node. shouldFling scales an event's
 * summed scroll delta by the view configuration's scroll factors and, when the target can scroll
 * that way, queues a FlingVelocity on the channel. performFling feeds a delta plus any
 * still-queued deltas into two velocity trackers and runs the animation block through
 * animateFling, with isFlinging true while it runs. It then launches a ScrollNodeTask on the
 * node's scope, using either the tracked velocity or one derived from the remaining delta. A
 * second constructor fills the same untyped fields with asset, executor and file objects, so each
 * method depends on the constructor that stored the types it casts to.
 */
package unnamed

import android.content.res.AssetManager
import android.os.Build
import android.view.ViewConfiguration
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.Serializable
import java.util.Objects
import java.util.concurrent.Executor
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class FlingController {
    companion object {
        @JvmStatic
        fun performFling(controller: FlingController, scale: ScrollScale, delta: FlingVelocity, velocity: Float, maxSpeed: Float, continuation: BaseContinuation): Any? {
            var currentScale = scale
            var speedLimit = maxSpeed
            val frame: PerformFlingContinuation =
                if (continuation is PerformFlingContinuation && (continuation.label and Int.MIN_VALUE) != 0) {
                    continuation.label -= Int.MIN_VALUE
                    continuation
                } else {
                    PerformFlingContinuation(controller, continuation)
                }
            val result = frame.result
            val state = frame.label
            val velocityRef: FloatRef
            if (state != 0) {
                if (state != 1) {
                    if (state == 2) {
                        ResultUtils.throwOnFailure(result)
                        return Unit
                    }
                    Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                speedLimit = frame.maxSpeed
                velocityRef = frame.velocityRef
                currentScale = frame.scale
                ResultUtils.throwOnFailure(result)
            } else {
                ResultUtils.throwOnFailure(result)
                val deltaRef = ObjectRef()
                deltaRef.element = delta
                // The incoming delta is recorded before any queued ones, so the trackers receive
                // samples in arrival order.
                controller.applyVelocity(delta)
                // Merge deltas that are still queued in the channel
                val pending = reduceOffsets(controller.channel as EventChannel)
                if (pending != null) {
                    controller.applyVelocity(pending)
                    deltaRef.element = (deltaRef.element as FlingVelocity).merge(pending)
                }
                velocityRef = FloatRef()
                // The merged delta is projected onto the scroll axis; a zero result ends the fling
                // without animating.
                velocityRef.element = scale.offsetToFloat(scale.reverseOffset((deltaRef.element as FlingVelocity).delta))
                if (CommonUtils.isZero(velocityRef.element)) {
                    return Unit
                }
                val animRef = ObjectRef()
                animRef.element = MiscUtils.newAnimationState(0.0f, 0.0f, 30)
                // The block receives the same holders as this frame, so any change it makes to
                // velocityRef is what the fallback below reads.
                val block = FlingAnimationCoroutine(velocityRef, animRef, deltaRef, velocity, controller, maxSpeed, scale)
                frame.scale = scale
                frame.velocityRef = velocityRef
                frame.maxSpeed = maxSpeed
                frame.label = 1
                if (controller.animateFling(scale, block, frame) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }
            val trackers = controller.velocityAxes as TrackerPair
            var packedVelocity = Velocities.of(
                (trackers.first as VelocityTracker1D).calculateVelocity(Float.MAX_VALUE),
                (trackers.second as VelocityTracker1D).calculateVelocity(Float.MAX_VALUE)
            )
            // Without tracked velocity, derive one from the remaining delta
            if (packedVelocity == 0L) {
                // Example: a remaining value of 500 with maxSpeed 2 gives min(5, 2) = 2, so scaled
                // is 2000 times whatever reverseDelta returns for the sign, placed on the scale's
                // orientation axis.
                val min = Math.min(Math.abs(velocityRef.element) / 100.0f, speedLimit)
                val scaled = currentScale.reverseDelta(Math.signum(velocityRef.element)) * min * 1000.0f
                packedVelocity = if (scaled == 0.0f) {
                    0L
                } else if (currentScale.orientation == Orientation.Horizontal) {
                    Velocities.of(scaled, 0.0f)
                } else {
                    Velocities.of(0.0f, scaled)
                }
            }
            // Here versionBytes holds the FlingDispatcher from the second constructor. The final
            // velocity goes to its owner node on that node's coroutine scope, and performFling
            // does not wait for that task.
            val dispatcher = controller.versionBytes as FlingDispatcher
            frame.scale = null
            frame.velocityRef = null
            frame.label = 2
            val node = dispatcher.owner as ScrollableNode
            CoroutineBuilders.launch(node.coordinator.coroutineScope(), null, ScrollNodeTask(node, packedVelocity, null, 1), 3)
            val done: Any = Unit
            if (done !== COROUTINE_SUSPENDED) {
                return done
            }
            return COROUTINE_SUSPENDED
        }

        @JvmStatic
        fun awaitAndSnap(controller: FlingController, deltaRef: ObjectRef, velocityRef: FloatRef, scale: ScrollScale, animRef: ObjectRef, timeoutMillis: Long, continuation: BaseContinuation): Any? {
            var owner = controller
            var deltaHolder = deltaRef
            val frame: AwaitAndSnapContinuation =
                if (continuation is AwaitAndSnapContinuation && (continuation.label and Int.MIN_VALUE) != 0) {
                    continuation.label -= Int.MIN_VALUE
                    continuation
                } else {
                    AwaitAndSnapContinuation(continuation)
                }
            var received = frame.result
            val state = frame.label
            val velocityHolder: FloatRef
            val animHolder: ObjectRef
            val targetScale: ScrollScale
            if (state != 0) {
                if (state != 1) {
                    Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                animHolder = frame.animRef
                targetScale = frame.scale
                velocityHolder = frame.velocityRef
                deltaHolder = frame.deltaRef
                owner = frame.controller
                ResultUtils.throwOnFailure(received)
            } else {
                ResultUtils.throwOnFailure(received)
                if (timeoutMillis < 0L) {
                    return false
                }
                val task = ControllerTask(controller, null, 10)
                frame.controller = controller
                frame.deltaRef = deltaRef
                frame.velocityRef = velocityRef
                frame.scale = scale
                frame.animRef = animRef
                frame.label = 1
                // ControllerTask runs under withTimeoutOrNull, so a timeout yields null here
                // rather than an exception.
                received = Timeouts.withTimeoutOrNull(timeoutMillis, task, frame)
                if (received === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
                velocityHolder = velocityRef
                targetScale = scale
                animHolder = animRef
            }
            val sample = received as FlingVelocity?
            val settled: Boolean
            if (sample != null) {
                val immediate = (deltaHolder.element as FlingVelocity).isImmediate
                val delta = sample.delta
                val time = sample.timeMillis
                deltaHolder.element = FlingVelocity(delta, time, immediate)
                velocityHolder.element = targetScale.singleAxisValue(targetScale.reverseOffset(delta))
                // A fresh animation state restarts from zero for the new delta.
                animHolder.element = MiscUtils.newAnimationState(0.0f, 0.0f, 30)
                owner.applyVelocity(sample)
                settled = !CommonUtils.isZero(velocityHolder.element)
            } else {
                settled = false
            }
            return settled
        }

        @JvmStatic
        fun reduceOffsets(channel: EventChannel): FlingVelocity? {
            val step = IndexedLambda(24, channel)
            var merged: FlingVelocity? = null
            val iterator = CommonUtils.iteratorOf(SequenceStep(step, null, 2))
            while (iterator.hasNext()) {
                var next = iterator.next() as FlingVelocity
                if (merged != null) {
                    next = merged.merge(next)
                }
                merged = next
            }
            return merged
        }
    }

    /**
     * Set only by animateFling around its scroll task. shouldFling returns it when the event
     * itself cannot scroll.
     */
    @JvmField
    var isFlinging = false

    @JvmField
    val executor: Any?

    @JvmField
    val container: Any?

    @JvmField
    var assetPath: Any? = null

    /**
     * Holds the File under the first constructor and the channel under the second; shouldFling and
     * reduceOffsets cast it to EventChannel.
     */
    @JvmField
    val channel: Any?

    @JvmField
    val versionBytes: Serializable?

    @JvmField
    var density: Any? = null

    /**
     * A pair of trackers, first for x and second for y, that applyVelocity feeds and performFling
     * reads. It stays null under the first constructor.
     */
    @JvmField
    var velocityAxes: Any? = null

    constructor(manager: AssetManager, executor: Executor, callback: InstallerCallback, assetPath: String, channel: File) {
        isFlinging = false
        this.executor = executor
        this.container = callback
        this.assetPath = assetPath
        this.channel = channel
        // Pick the version bytes that match the running SDK
        val sdk = Build.VERSION.SDK_INT
        val bytes: ByteArray?
        if (sdk >= 31) {
            bytes = Defaults.VERSION_S
        } else {
            // SDK levels below 24 fall through to null.
            bytes = when (sdk) {
                24, 25 -> Defaults.VERSION_N
                26 -> Defaults.VERSION_O
                27 -> Defaults.VERSION_O_MR1
                28, 29, 30 -> Defaults.VERSION_P
                else -> null
            }
        }
        versionBytes = bytes as Serializable?
    }

    constructor(scale: ScrollScale, clock: Clock, dispatcher: FlingDispatcher, density: Density) {
        this.executor = scale
        this.container = clock
        this.versionBytes = dispatcher
        this.density = density
        channel = Defaults.createChannel(Int.MAX_VALUE, 6, null)
        velocityAxes = TrackerPair(4)
    }

    /**
     * The float delta becomes an offset on the scroll axis, the session's logic scrolls by it, and
     * the offset it returns is projected back to a float.
     */
    fun convertScrollDelta(session: ScrollSession, delta: Float): Float {
        val scale = executor as ScrollScale
        val offset = scale.toOffset(scale.reverseDelta(delta))
        val logic = session.logic
        return scale.offsetToFloat(scale.reverseOffset(logic.performScroll(logic.scrollScope, offset, 1)))
    }

    fun shouldFling(event: ScrollState): Boolean {
        val clock = container as Clock
        val density = this.density as Density
        val config = clock.viewConfiguration as ViewConfiguration
        val sdk = Build.VERSION.SDK_INT
        // From SDK 27 the platform's per-axis scroll factors are used; at 26 and below both
        // factors fall back to 64 dp in pixels. Both factors are negated.
        val verticalFactor = -(if (sdk > 26) ViewConfigurationApi26.verticalScrollFactor(config) else density.dpToPx(64.0f))
        val horizontalFactor = -(if (sdk > 26) ViewConfigurationApi26.horizontalScrollFactor(config) else density.dpToPx(64.0f))
        val changes: List<*> = event.changes
        var sum = Offset(0L)
        val size = changes.size
        var canScroll = false
        var index = 0
        var packed: Long
        // Sum the scroll deltas of all changes in the event
        while (true) {
            packed = sum.packedValue
            if (index >= size) {
                break
            }
            val next = Offset.plus(packed, (changes[index] as ScrollItem).scrollDelta)
            sum = Offset(next)
            index++
        }
        // x is the high 32 bits and y the low 32 bits of the packed offset; each is scaled and
        // then repacked in the same layout.
        val scaledX = Float.fromBits((packed shr 32).toInt()) * horizontalFactor
        val scaledY = Float.fromBits((packed and 0xffffffffL).toInt()) * verticalFactor
        val scaledOffset = (scaledX.toRawBits().toLong() shl 32) or (scaledY.toRawBits().toLong() and 0xffffffffL)
        val scale = executor as ScrollScale
        val axisDelta = scale.singleAxisValue(scale.reverseOffset(scaledOffset))
        // A zero axis delta, or a direction the target cannot scroll, skips the send; the event is
        // then claimed only while a fling is running.
        if (axisDelta != 0.0f) {
            val target = scale.scrollable
            canScroll = if (axisDelta > 0.0f) target.canScrollForward() else target.canScrollBackward()
        }
        if (canScroll) {
            // The queued velocity is stamped with the first change's uptime. The event is claimed
            // only when the send does not return a ChannelFailure.
            return (channel as EventChannel).trySend(FlingVelocity(scaledOffset, (ListUtils.first(event.changes) as ScrollItem).uptimeMillis, false)) !is ChannelFailure
        }
        return isFlinging
    }

    @Throws(IOException::class)
    fun openAssetStream(manager: AssetManager, s: String): FileInputStream? {
        try {
            return manager.openFd(s).createInputStream()
        } catch (e: FileNotFoundException) {
            val message = e.message
            if (message != null) {
                message.contains("compressed")
            }
            return null
        }
    }

    /**
     * Posts a ResultRunnable carrying code and data on the Executor stored by the first
     * constructor.
     */
    fun dispatchEvent(code: Int, data: Serializable) {
        (executor as Executor).execute(ResultRunnable(this, code, data, 1))
    }

    /**
     * Each tracker receives one axis of the delta at the sample's time.
     */
    fun applyVelocity(s: FlingVelocity) {
        val axes = velocityAxes as TrackerPair
        val time = s.timeMillis
        val delta = s.delta
        (axes.first as VelocityTracker1D).addDataPoint(Float.fromBits((delta shr 32).toInt()), time)
        (axes.second as VelocityTracker1D).addDataPoint(Float.fromBits((delta and 0xffffffffL).toInt()), time)
    }

    /**
     * Runs ScrollTask with the block in a child scope started undispatched, so the task runs up to
     * its first suspension before this returns. Label 1 marks the resume after the task ends.
     */
    fun animateFling(scale: ScrollScale, block: FlingAnimationCoroutine, continuation: BaseContinuation): Any? {
        val frame: AnimateFlingContinuation =
            if (continuation is AnimateFlingContinuation && (continuation.label and Int.MIN_VALUE) != 0) {
                continuation.label -= Int.MIN_VALUE
                continuation
            } else {
                AnimateFlingContinuation(this, continuation)
            }
        val result = frame.result
        val state = frame.label
        if (state != 0) {
            if (state != 1) {
                Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            // The task has ended, normally, cancelled or failed.
            isFlinging = false
            ResultUtils.throwOnFailure(result)
        } else {
            ResultUtils.throwOnFailure(result)
            // isFlinging stays true while the scroll task runs, and is reset when it ends.
            isFlinging = true
            val task = ScrollTask(scale, block, null, 27)
            frame.label = 1
            val scoped = ScopedCoroutine(frame, Objects.requireNonNull(frame.context))
            val outcome = CoroutineStarts.startUndispatched(scoped, true, scoped, task)
            if (outcome === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
        }
        // Reached when the task finished without suspending, or after the label-1 resume; either
        // way the flag ends false.
        isFlinging = false
        return Unit
    }
}
