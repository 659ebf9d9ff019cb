/*
 * Runs many small suspendable bodies from one class, picked by classId: values 0 to 10 select UI
 * or flow tasks such as a text input session, animations, scroll capture, saving items, sharing a
 * flow into a MutableStateFlow, a seekable transition, a mutex-guarded block and a latest-run-wins
 * block, and any other value downloads and verifies an APK update. A caller invokes g, which asks
 * p for a fresh instance carrying the same captured arguments and then runs r on it with Unit. r
 * is a label-driven state machine: before each suspending call a body stores its resume point in
 * label and spills the locals it needs into firstArg or secondArg, then reads them back when the
 * continuation re-enters r. The download body never suspends and uses label only to carry the
 * version.
 */
package unnamed

import android.content.Context
import android.graphics.Rect
import android.util.Log
import android.view.ScrollCaptureSession
import java.io.File
import java.io.FileOutputStream
import java.util.Locale
import java.util.concurrent.atomic.AtomicReference
import java.util.function.Consumer
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.sync.Mutex
import okhttp3.Headers

/**
 * Several coroutine bodies share this class; [classId] selects the one that runs.
 */
class ApkDownloadLambda : SuspendLambda, TwoArgFunction {
    /**
     * Picks the branch in p and r: 0 to 10 select the matching body, and every other value, such
     * as the 11 set by the download constructor, falls through to the APK download body.
     */
    val classId: Int
    /**
     * Mutable because bodies 4, 7, 9 and 10 overwrite it with locals they need after a suspension;
     * p also puts the value given to g here for bodies 0, 4, 5, 7, 8 and 10.
     */
    var firstArg: Any? = null

    // Resume point of the state machine; the APK download body keeps the version here instead.
    var label: Int = 0
    /**
     * Also spill storage: bodies 4, 7 and 9 save a local here before suspending and read it back
     * when they resume.
     */
    var secondArg: Any? = null
    /**
     * Set once per instance; p hands the same object to the new instance, so in body 10 every run
     * built from one capture shares the same AtomicReference.
     */
    val thirdArg: Any?
    val fourthArg: Any?

    constructor(context: Context, version: Int, sha256: String?, onProgress: TwoArgFunction?, url: String?, completion: Continuation?) : super(2, completion) {
        classId = 11
        firstArg = context
        label = version
        secondArg = sha256
        thirdArg = onProgress
        fourthArg = url
    }

    /**
     * Entry point for a two-argument call: value and completion go to p, which keeps value only
     * for the bodies that take it, and the new instance's r then runs at once with Unit as its
     * incoming result.
     */
    override fun g(value: Any?, completion: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        val unit = Unit
        return when (classId) {
            0, 7 -> {
                (p(completion as Continuation, value) as ApkDownloadLambda).r(unit)
                suspended
            }
            // The receiver is unwrapped and rewrapped in a new ChannelResult before being handed to the fresh
            // instance.
            4 -> (p(completion as Continuation, ChannelResult((value as ChannelResult).a)) as ApkDownloadLambda).r(unit)
            else -> (p(completion as Continuation, value) as ApkDownloadLambda).r(unit)
        }
    }

    /**
     * Creates the instance that actually runs, because r mutates label and the spill fields; each
     * branch copies the captured arguments back into the same slots, so the new instance starts at
     * label 0. Bodies 1, 2, 3 and 6 copy firstArg across, body 9 leaves it null, bodies 0, 4, 5,
     * 7, 8 and 10 store value there, and the download branch copies its Context.
     */
    override fun p(completion: Continuation, value: Any?): Continuation {
        return when (classId) {
            0 -> ApkDownloadLambda(secondArg, thirdArg, fourthArg, completion, 0).also { it.firstArg = value }
            1 -> ApkDownloadLambda(firstArg, secondArg, thirdArg, fourthArg, completion, 1)
            2 -> ApkDownloadLambda(firstArg, secondArg, thirdArg, fourthArg, completion, 2)
            3 -> ApkDownloadLambda(firstArg, secondArg, thirdArg, fourthArg, completion, 3)
            4 -> ApkDownloadLambda(thirdArg, fourthArg, completion, 4).also { it.firstArg = value }
            5 -> ApkDownloadLambda(secondArg, thirdArg, fourthArg, completion, 5).also { it.firstArg = value }
            6 -> ApkDownloadLambda(firstArg, secondArg, thirdArg, fourthArg, completion, 6)
            7 -> ApkDownloadLambda(thirdArg, fourthArg, completion, 7).also { it.firstArg = value }
            8 -> ApkDownloadLambda(secondArg, thirdArg, fourthArg, completion, 8).also { it.firstArg = value }
            9 -> ApkDownloadLambda(thirdArg, fourthArg, completion, 9)
            10 -> ApkDownloadLambda(secondArg, thirdArg, fourthArg, completion, 10).also { it.firstArg = value }
            else -> ApkDownloadLambda(firstArg as Context, label, secondArg as String?, thirdArg as TwoArgFunction?, fourthArg as String?, completion)
        }
    }

    /**
     * Runs one step of the selected body. In bodies 0 to 10, label 0 means first entry, a positive
     * label names the suspension point being resumed, and a label the branch does not know ends in
     * error(...). Every branch passes result through ResultUtils.throwOnFailure first, so a
     * failure delivered to resume is rethrown at the point where the body had suspended. A branch
     * returns COROUTINE_SUSPENDED whenever the suspending call it made did.
     */
    override fun r(result: Any?): Any? {
        val unit: Any? = Unit
        val suspended: Any? = COROUTINE_SUSPENDED
        return when (classId) {
            0 -> {
                // Body 0 runs a TextInputSessionBlock built from the captured arguments through
                // CoroutineScopeRunner.s; on both the direct and the resumed path it then calls
                // NothingReturnGuard.d and yields null.
                val currentLabel = label
                if (currentLabel != 0) {
                    if (currentLabel != 1) {
                        error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultUtils.throwOnFailure(result)
                } else {
                    ResultUtils.throwOnFailure(result)
                    val scope = firstArg as TextInputNode
                    val block = TextInputSessionBlock(scope, secondArg as OneArgFunction?, thirdArg as InputSessionHolder?, fourthArg as PlatformTextInputMethodRequest?, null, 0)
                    // Set before the call so that, if the call suspends, the continuation
                    // re-enters the label 1 branch, which goes straight to the tail.
                    label = 1
                    if (CoroutineScopeRunner.s(block, this) === suspended) {
                        return suspended
                    }
                }
                NothingReturnGuard.d()
                null
            }
            1 -> {
                // Body 1 animates the animatable in secondArg towards firstArg with the
                // VelocityAnimSpec read from thirdArg, then hands animatable.d() to the callback
                // held in fourthArg.
                val animatable = secondArg as AnimatableCompat
                val currentLabel = label
                if (currentLabel != 0) {
                    if (currentLabel != 1) {
                        error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultUtils.throwOnFailure(result)
                } else {
                    ResultUtils.throwOnFailure(result)
                    // When wh1.p returns true for the target and animatable.e.value, the body ends
                    // at once: no animation runs and the callback is not called.
                    if (wh1.p(firstArg, animatable.e.value)) {
                        return unit
                    }
                    val target = firstArg
                    // The spec is read from the state when the animation starts, not when the
                    // instance was built.
                    val spec = (thirdArg as ComposeMutableState).value as VelocityAnimSpec
                    label = 1
                    if (AnimatableCompat.c(animatable, target, spec, null, this, 12) === suspended) {
                        return suspended
                    }
                }
                // The callback is read only after the animation returns, so whatever the state
                // holds at that moment is called; a null callback skips the call.
                val callback = (fourthArg as ComposeMutableState).value as OneArgFunction?
                callback?.b(animatable.d())
                unit
            }
            2 -> {
                // Body 2 turns the Android Rect into an IntRect, awaits
                // ComposeScrollCaptureCallback.a and passes its IntRect, after
                // SnapshotStateFunctions.d0, to the Consumer in fourthArg.
                val currentLabel = label
                val captured: Any?
                if (currentLabel != 0) {
                    if (currentLabel != 1) {
                        error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultUtils.throwOnFailure(result)
                    // On resumption the IntRect from the callback arrives as result, which is why
                    // both paths assign captured.
                    captured = result
                } else {
                    ResultUtils.throwOnFailure(result)
                    val session = secondArg as ScrollCaptureSession
                    val rect = thirdArg as Rect
                    // The four edges are copied unchanged; for example Rect(0, 100, 1080, 1900)
                    // becomes IntRect(0, 100, 1080, 1900) with no scaling or offset.
                    val bounds = IntRect(rect.left, rect.top, rect.right, rect.bottom)
                    label = 1
                    captured = ComposeScrollCaptureCallback.a(firstArg as ComposeScrollCaptureCallback, session, bounds, this)
                    if (captured === suspended) {
                        return suspended
                    }
                }
                (fourthArg as Consumer<Any?>).accept(SnapshotStateFunctions.d0(captured as IntRect))
                unit
            }
            3 -> {
                // Body 3 has two suspension points: label 1 resumes after saveAll with the saved
                // count as result, and label 2 resumes after the snackbar and only returns Unit.
                val items = secondArg as List<*>
                val currentLabel = label
                val saved: Any?
                if (currentLabel != 0) {
                    if (currentLabel != 1) {
                        if (currentLabel == 2) {
                            ResultUtils.throwOnFailure(result)
                            return unit
                        }
                        error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultUtils.throwOnFailure(result)
                    saved = result
                } else {
                    ResultUtils.throwOnFailure(result)
                    label = 1
                    // The value returned here is later cast to Number and compared with
                    // items.size.
                    saved = suspend { (firstArg as ItemStore).saveAll(items) }.startCoroutineUninterceptedOrReturn(this)
                    if (saved === suspended) {
                        return suspended
                    }
                }
                // Fewer items saved than given: tell the user.
                if ((saved as Number).toInt() >= items.size) {
                    // Example: 5 items given and 5 saved returns here with no message; 5 given and
                    // 3 saved goes on to show the snackbar.
                    return unit
                }
                // The message text is looked up through the captured Context with a fixed resource
                // id.
                val message = (fourthArg as Context).getString(2131492998)
                label = 2
                // Label 2 is set first so that a suspended snackbar resumes in the branch that
                // only returns Unit.
                if (SnackbarHostState.b(thirdArg as SnackbarHostState, message, null, null, this, 14) !== suspended) {
                    return unit
                }
                suspended
            }
            4 -> {
                // Body 4 processes one ChannelResult against the ObjectRef in thirdArg, which p
                // hands to every instance built from the same capture, so the last remembered
                // value survives from one call to the next.
                val currentLabel = label
                val latest: ObjectRef
                if (currentLabel != 0) {
                    if (currentLabel != 1) {
                        error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // After an emit suspended, the ref comes back from secondArg, where it was
                    // spilled before emitting.
                    latest = secondArg as ObjectRef
                    ResultUtils.throwOnFailure(result)
                } else {
                    ResultUtils.throwOnFailure(result)
                    val received = (firstArg as ChannelResult).a
                    latest = thirdArg as ObjectRef
                    // Values other than ChannelFailed are only remembered in latest.element; nothing is emitted
                    // until a ChannelFailed arrives.
                    val closed = received is ChannelFailed
                    if (!closed) {
                        latest.element = received
                    }
                    val collector = fourthArg as kotlinx.coroutines.flow.FlowCollector<Any?>
                    if (!closed) {
                        return unit
                    }
                    // If received is a ChannelClosed whose a is non-null, that Throwable is thrown
                    // and ends the collection with it; otherwise the body goes on to flush the
                    // pending value.
                    val failed = if (received is ChannelClosed) received else null
                    val cause = failed?.a
                    if (cause != null) {
                        throw cause
                    }
                    val pending = latest.element
                    if (pending != null) {
                        // A pending value identical to km.r is emitted as null; any other value is
                        // emitted as stored.
                        val emitted = if (pending === km.r) null else pending
                        firstArg = received
                        secondArg = latest
                        label = 1
                        if (collector.emit(emitted, this) === suspended) {
                            return suspended
                        }
                    }
                }
                // Reached both after an emit and when nothing was pending, so the ref ends up
                // holding km.s on either path.
                latest.element = km.s
                unit
            }
            5 -> {
                // Body 5 reacts to one SharingCommand from the command flow built in body 6;
                // firstArg holds the command, secondArg the upstream flow, thirdArg the state and
                // fourthArg the initial value.
                val state = thirdArg as MutableStateFlow<Any?>
                var outcome: Any? = unit
                val currentLabel = label
                if (currentLabel != 0) {
                    if (currentLabel == 1) {
                        ResultUtils.throwOnFailure(result)
                    } else {
                        error("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultUtils.throwOnFailure(result)
                    // In kotlinx.coroutines the SharingCommand ordinals 0, 1 and 2 are START, STOP
                    // and STOP_AND_RESET_REPLAY_CACHE.
                    val ordinal = (firstArg as SharingCommand).ordinal
                    // Ordinal 0 collects upstream into state, 1 does nothing, 2 resets state to
                    // the initial value, anything else throws NoWhenBranchMatchedException.
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            if (ordinal == 2) {
                                val initial: Any? = fourthArg as Float?
                                if (initial === NoValue.symbol) {
                                    // Without an initial value there is nothing to reset the state
                                    // to, so the reset command is refused with this exception.
                                    throw UnsupportedOperationException("MutableStateFlow.resetReplayCache is not supported")
                                }
                                // Puts the initial value back into state, so collectors see it
                                // again after sharing stops with a reset.
                                state.updateState(null, initial)
                            } else {
                                throw NoWhenBranchMatchedException()
                                outcome = null
                            }
                        }
                    } else {
                        label = 1
                        // The collection feeds every upstream value into state and keeps this body
                        // suspended until upstream completes or the body is cancelled.
                        if ((secondArg as Flow<Any?>).collect(state, this) === suspended) {
                            outcome = suspended
                        }
                    }
                }
                outcome
            }
            6 -> {
                // Body 6 starts sharing upstream into state according to the SharingStarted in
                // firstArg. Labels 1, 3 and 4 mark a collection or a handler run that only returns
                // Unit when resumed; label 2 is the wait for a subscriber under Lazily, after
                // which collection starts.
                val upstream = secondArg as Flow<Any?>
                val state = thirdArg as MutableStateFlow<Any?>
                val currentLabel = label
                if (currentLabel != 0) {
                    if (currentLabel == 1) {
                        ResultUtils.throwOnFailure(result)
                        return unit
                    }
                    if (currentLabel != 2) {
                        if (currentLabel != 3 && currentLabel != 4) {
                            error("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        ResultUtils.throwOnFailure(result)
                        return unit
                    }
                    ResultUtils.throwOnFailure(result)
                } else {
                    ResultUtils.throwOnFailure(result)
                    val started = firstArg as SharingStarted
                    // Eagerly collects at once; Lazily waits for the subscription predicate first;
                    // any other strategy hands its commands to a body 5 instance.
                    if (started === SharingStarted.Eagerly) {
                        label = 1
                        if (upstream.collect(state, this) === suspended) {
                            return suspended
                        }
                        return unit
                    }
                    if (started !== SharingStarted.Lazily) {
                        // The subscriber count of state feeds a SharingCommandSource for started,
                        // which turns it into START and STOP commands.
                        val subscriptions = state.subscriptionCount
                        val commands = SharingCommandSource(started, null)
                        val commandFlow = jx(commands, subscriptions, EmptyCoroutineContext, -2, BufferOverflow.SUSPEND)
                        val filter = DropUntilStartPredicate(2, null, 2)
                        // The command flow goes through mz0 with a DropUntilStartPredicate and
                        // then through qv0.A twice; the result is what qv0.w pairs with the body 5
                        // handler.
                        val distinctCommands = qv0.A(qv0.A(mz0(commandFlow, filter)))
                        // The handler is a body 5 instance with no completion; it captures
                        // upstream, state and the initial value.
                        val handler = ApkDownloadLambda(upstream, state, fourthArg as Float?, null, 5)
                        label = 4
                        if (qv0.w(distinctCommands, handler, this) === suspended) {
                            return suspended
                        }
                        return unit
                    }
                    val subscriptions = state.subscriptionCount
                    val predicate = HasSubscribersPredicate(2, null, 7)
                    label = 2
                    // Lazily starts nothing until the predicate passes on state.subscriptionCount;
                    // once that returns, control falls through to the collection below.
                    if (qv0.B(subscriptions, predicate, this) === suspended) {
                        return suspended
                    }
                }
                // Label 3 replaces 2 so that resuming after this collection only returns Unit.
                label = 3
                if (upstream.collect(state, this) !== suspended) {
                    return unit
                }
                suspended
            }
            7 -> {
                // Body 7 runs ActionRunner frames in a loop for as long as
                // e().o(ComposeConstants.Z) is null. progress starts at 1.0; whenever
                // progress.element is 0.0 after a frame, the loop waits until
                // PositiveDurationScalePredicate accepts a value from the DurationScaleReader flow
                // before running the next frame.
                val currentLabel = label
                val progress: FloatRef
                val scope: CoroutineScope
                if (currentLabel != 0) {
                    if (currentLabel != 1) {
                        if (currentLabel != 2) {
                            error("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        // Label 2 resumes after that wait and goes straight back into the loop.
                        progress = secondArg as FloatRef
                        scope = firstArg as CoroutineScope
                        ResultUtils.throwOnFailure(result)
                    } else {
                        // Label 1 resumes after a frame; the 0.0 check is repeated here because
                        // the loop's own check is skipped when the frame suspended.
                        progress = secondArg as FloatRef
                        scope = firstArg as CoroutineScope
                        ResultUtils.throwOnFailure(result)
                        if (progress.element == 0.0f) {
                            val frames = SnapshotStateFunctions.c0(DurationScaleReader(20, scope))
                            val condition = PositiveDurationScalePredicate(2, null)
                            firstArg = scope
                            secondArg = progress
                            label = 2
                            if (qv0.B(frames, condition, this) === suspended) {
                                return suspended
                            }
                        }
                    }
                } else {
                    ResultUtils.throwOnFailure(result)
                    scope = firstArg as CoroutineScope
                    // The same FloatRef is passed to every ActionRunner, so a frame can change it
                    // and the loop sees the change.
                    progress = FloatRef()
                    progress.element = 1.0f
                }
                while (true) {
                    val frame = ActionRunner(thirdArg as ComposeMutableState, fourthArg as TickSource, progress, scope, 3)
                    // Scope, progress and label are saved before the frame call because a
                    // suspension there re-enters through the label 1 branch, which reloads both
                    // from these fields.
                    firstArg = scope
                    secondArg = progress
                    label = 1
                    // The loop stops here and nowhere else, once e() reports a ComposeConstants.Z element.
                    if (e().o(ComposeConstants.Z) != null) {
                        InfiniteAnimationStopCounter.g()
                        break
                    }
                    if (SnapshotStateFunctions.F(e()).a(frame, this) === suspended) {
                        return suspended
                    }
                    if (progress.element == 0.0f) {
                        val frames = SnapshotStateFunctions.c0(DurationScaleReader(20, scope))
                        val condition = PositiveDurationScalePredicate(2, null)
                        firstArg = scope
                        secondArg = progress
                        label = 2
                        if (qv0.B(frames, condition, this) === suspended) {
                            return suspended
                        }
                    }
                }
                null
            }
            8 -> {
                // Body 8 moves the SeekableTransitionState in secondArg to the NavBackStackEntry
                // target: when holder.c.value differs from the target it snaps under holder.k
                // through MutatorMutex, otherwise it animates from offset.g() down to 0.
                val target = thirdArg as NavBackStackEntry
                val holder = secondArg as SeekableTransitionState
                var outcome: Any? = unit
                val currentLabel = label
                if (currentLabel != 0) {
                    if (currentLabel != 1 && currentLabel != 2) {
                        error("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    } else {
                        ResultUtils.throwOnFailure(result)
                    }
                } else {
                    ResultUtils.throwOnFailure(result)
                    val scope = firstArg as CoroutineScope
                    val current = holder.c
                    val offset = holder.h
                    if (!wh1.p(current.value, target)) {
                        label = 1
                        val anchors = holder.e
                        // When holder.e is null the snap is skipped and the body ends with Unit at
                        // once.
                        if (anchors == null || MutatorMutex.a(holder.k, SnapToTargetBlock(anchors, holder, target, null), this) !== suspended) {
                            return unit
                        }
                    } else {
                        // Example: an l.value of 300000000 gives millis 300; with offset.g() at
                        // 0.5 the first argument to bl1.q0 is (0.5 * 300).toInt() = 150, so a
                        // half-way offset gets half the time.
                        val millis = ((fourthArg as SeekableTransition).l.value as Number).toLong() / 1000000L
                        val start = offset.g()
                        val spec = bl1.q0((offset.g() * millis).toInt(), 6, null)
                        val block = SeekBackFrameCallback(scope, holder, target, 7)
                        label = 2
                        if (SuspendAnimation.g(start, 0.0f, spec, block, this, 4) !== suspended) {
                            return unit
                        }
                    }
                    // Reached only when the snap or the animation suspended; both resume under
                    // label 1 or 2, which only return Unit.
                    outcome = suspended
                }
                outcome
            }
            9 -> {
                // Body 9 runs RepeatOnLifecycleBlock for the CacheSpeedSampler in fourthArg while
                // holding the Mutex from thirdArg, and unlocks it whether the block finishes or
                // throws. Label 1 resumes after the lock is taken, label 2 after the block.
                val currentLabel = label
                val mutex: Mutex
                if (currentLabel != 0 && currentLabel != 1) {
                    if (currentLabel != 2) {
                        error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    mutex = firstArg as Mutex
                    // A failure delivered while the block was suspended still releases the lock
                    // before being rethrown.
                    try {
                        ResultUtils.throwOnFailure(result)
                    } catch (e: Throwable) {
                        mutex.unlock(null)
                        throw e
                    }
                } else {
                    val action: CacheSpeedSampler?
                    if (currentLabel != 0) {
                        action = secondArg as CacheSpeedSampler?
                        mutex = firstArg as Mutex
                        ResultUtils.throwOnFailure(result)
                    } else {
                        ResultUtils.throwOnFailure(result)
                        mutex = thirdArg as Mutex
                        action = fourthArg as CacheSpeedSampler?
                        firstArg = mutex
                        secondArg = action
                        label = 1
                        // The lock is taken outside the try, so a failure while waiting for it
                        // never reaches an unlock.
                        if (mutex.lockWith(this) === suspended) {
                            return suspended
                        }
                    }
                    try {
                        val block = RepeatOnLifecycleBlock(action, null, 1)
                        firstArg = mutex
                        // secondArg is cleared because only the mutex is needed after this point.
                        secondArg = null
                        label = 2
                        if (CoroutineScopeRunner.s(block, this) === suspended) {
                            return suspended
                        }
                    } catch (e: Throwable) {
                        mutex.unlock(null)
                        throw e
                    }
                }
                mutex.unlock(null)
                unit
            }
            10 -> {
                // Body 10 lets only the newest run proceed: the AtomicReference holds the current
                // LatestRunEntry, a new run swaps in its own entry, cancels the previous entry's
                // job and waits on it, then calls the TwoArgFunction in fourthArg with its entry's
                // input.
                val reference = thirdArg as AtomicReference<Any?>
                val currentLabel = label
                val entry: LatestRunEntry
                val outcome: Any?
                if (currentLabel == 2) {
                    entry = firstArg as LatestRunEntry
                    try {
                        ResultUtils.throwOnFailure(result)
                    } catch (e: Throwable) {
                        while (!reference.compareAndSet(entry, null) && reference.get() === entry) { }
                        throw e
                    }
                    outcome = result
                } else {
                    if (currentLabel != 0) {
                        if (currentLabel != 1) {
                            error("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        entry = firstArg as LatestRunEntry
                        ResultUtils.throwOnFailure(result)
                    } else {
                        ResultUtils.throwOnFailure(result)
                        val scope = firstArg as CoroutineScope
                        // The entry pairs ReleaseHandler.A of this scope's context with the input
                        // built by the OneArgFunction in secondArg; the reference later compares
                        // entries by identity.
                        entry = LatestRunEntry(ReleaseHandler.A(scope.coroutineContext), (secondArg as OneArgFunction).b(scope))
                        // Cancel and wait for the previous run before starting this one.
                        val previous = reference.getAndSet(entry) as LatestRunEntry?
                        if (previous != null) {
                            val job = previous.a
                            firstArg = entry
                            label = 1
                            job.cancel(null)
                            if (job.D(this) === suspended) {
                                return suspended
                            }
                        }
                    }
                    try {
                        val block = fourthArg as TwoArgFunction
                        val input = entry.b
                        firstArg = entry
                        label = 2
                        // The block's value becomes this body's result, returned once the entry
                        // has been cleared.
                        outcome = block.g(input, this)
                        if (outcome === suspended) {
                            return suspended
                        }
                    } catch (e: Throwable) {
                        while (!reference.compareAndSet(entry, null) && reference.get() === entry) { }
                        throw e
                    }
                }
                // Clears the reference only while it still holds this entry: a failed
                // compareAndSet is retried only if the reference is still entry, so a newer run's
                // entry is left in place. Example: if run B replaced run A's entry, A's finish
                // sees B's entry and exits without writing.
                while (!reference.compareAndSet(entry, null) && reference.get() === entry) { }
                outcome
            }
            else -> {
                // The download body never suspends: all file and network work blocks the caller of
                // r, so it needs no resume labels and returns the APK path or null directly.
                val onProgress = thirdArg as TwoArgFunction?
                val version = label
                val expectedSha = secondArg as String?
                ResultUtils.throwOnFailure(result)
                val context = firstArg as Context
                val externalFilesDir = context.getExternalFilesDir(null)
                // getExternalFilesDir can return null when shared storage is unavailable; the
                // app's internal files directory is used then.
                val baseDir = externalFilesDir ?: context.filesDir
                val updateDir = File(baseDir, "DraneRen")
                updateDir.mkdirs()
                // The file name comes from ox0.h with the version and the fixed prefix and suffix;
                // this path string is what the body returns on success.
                val absolutePath = File(updateDir, ox0.h(version, "draneren_v", ".apk")).absolutePath
                val apkFile = File(absolutePath)
                // Bytes go into a .tmp sibling so a partial file never sits at the final path;
                // only a temp file that passes both checks is moved there.
                val tempFile = File("$absolutePath.tmp")
                try {
                    if (apkFile.exists()) {
                        // Reuse an earlier download when it still checks out.
                        val matches = if (expectedSha != null && expectedSha.length != 0) {
                            // Only the expected value is lowercased; the computed hash is compared
                            // exactly as returned.
                            UpdateService.fileSha256(apkFile) == expectedSha.lowercase(Locale.ROOT)
                        } else {
                            // Without an expected hash the existing file is accepted on its
                            // signature alone.
                            UpdateService.signaturesMatch(context, apkFile.absolutePath)
                        }
                        if (matches) {
                            // Progress is reported once as complete, with both arguments set to
                            // the file length.
                            onProgress?.g(apkFile.length(), apkFile.length())
                            return absolutePath
                        }
                    }
                    // Files accepted by VersionFileFilter for this version are deleted before
                    // downloading starts.
                    val staleFiles = updateDir.listFiles(VersionFileFilter(version))
                    if (staleFiles != null) {
                        for (staleFile in staleFiles) {
                            staleFile.delete()
                        }
                    }
                    // A leftover temp file's size is the resume offset; 0 means a fresh download.
                    var length = if (tempFile.exists()) tempFile.length() else 0L
                    val requestBuilder = p3(7)
                    requestBuilder.E(fourthArg as String?)
                    if (length > 0L) {
                        // Resume the partial download.
                        val range = "bytes=$length-"
                        val headers = requestBuilder.m as Headers.Builder
                        HeaderValidator.d("Range")
                        HeaderValidator.e(range, "Range")
                        HeaderValidator.b(headers, "Range", range)
                    }
                    val response = yq2(UpdateService.client, buildRequest(requestBuilder)).e()
                    val body = response.q
                    // When response.z is false the response is closed and the temp file is left in
                    // place for a later resume.
                    if (!response.z) {
                        response.close()
                        return null
                    }
                    // 206 is HTTP Partial Content; any other status to a range request means the
                    // body starts at byte 0, so appending it would duplicate data.
                    if (length > 0L && response.n != 206) {
                        // The server sent the whole file; start over.
                        tempFile.delete()
                        // Resetting length also makes the FileOutputStream below open in overwrite
                        // mode, since its append flag follows length > 0.
                        length = 0L
                    }
                    var total = -1L
                    val contentLength = if (body != null) body.b() else -1L
                    if (contentLength >= 0L) {
                        // Example: 1000000 bytes already on disk and a content length of 4000000
                        // give total 5000000; an unknown length leaves total at -1 for onProgress.
                        total = length + contentLength
                    }
                    if (body == null) {
                        return null
                    }
                    body.z().G().use { input ->
                        FileOutputStream(tempFile, length > 0L).use { output ->
                            val buffer = ByteArray(8192)
                            while (true) {
                                val read = input.read(buffer)
                                if (read == -1) {
                                    break
                                }
                                output.write(buffer, 0, read)
                                length += read.toLong()
                                onProgress?.g(length, total)
                            }
                            output.flush()
                        }
                    }
                    // The hash is checked on the finished temp file; a mismatch deletes it, so the
                    // next attempt downloads from scratch.
                    if (expectedSha != null && expectedSha.length != 0) {
                        val actualSha = UpdateService.fileSha256(tempFile)
                        if (actualSha != expectedSha.lowercase(Locale.ROOT)) {
                            Log.w("UpdateService", "SHA256 mismatch: expected=$expectedSha, got=$actualSha")
                            tempFile.delete()
                            return null
                        }
                    }
                    // The signature check runs whether or not a hash was given, so a file that
                    // passed the hash can still be rejected here.
                    if (!UpdateService.signaturesMatch(context, tempFile.absolutePath)) {
                        Log.w("UpdateService", "Rejecting update: signing certificate mismatch")
                        tempFile.delete()
                        return null
                    }
                    // The old file is removed first so the rename target is free; when renameTo
                    // still fails, FileCopier.U is tried and the temp file deleted afterwards.
                    if (apkFile.exists()) {
                        apkFile.delete()
                    }
                    if (!tempFile.renameTo(apkFile)) {
                        FileCopier.U(tempFile, apkFile)
                        tempFile.delete()
                    }
                    return absolutePath
                } catch (e: Exception) {
                    // Only Exception is caught: network and file errors are logged and turn into
                    // null, and the temp file is not deleted on this path.
                    Log.e("UpdateService", "Download failed: $e")
                }
                null
            }
        }
    }

    /**
     * Used by p for bodies 4, 7 and 9, which capture only thirdArg and fourthArg; firstArg and
     * secondArg stay null until p or r fills them.
     */
    constructor(arg3: Any?, arg4: Any?, completion: Continuation?, classId: Int) : super(2, completion) {
        this.classId = classId
        thirdArg = arg3
        fourthArg = arg4
    }

    /**
     * Leaves firstArg null; p fills it with g's value for bodies 0, 5, 8 and 10, which are built
     * this way.
     */
    constructor(arg2: Any?, arg3: Any?, arg4: Any?, completion: Continuation?, classId: Int) : super(2, completion) {
        this.classId = classId
        secondArg = arg2
        thirdArg = arg3
        fourthArg = arg4
    }

    /**
     * Used where all four slots are captured up front; p builds bodies 1, 2, 3 and 6 this way.
     */
    constructor(arg1: Any?, arg2: Any?, arg3: Any?, arg4: Any?, completion: Continuation?, classId: Int) : super(2, completion) {
        this.classId = classId
        firstArg = arg1
        secondArg = arg2
        thirdArg = arg3
        fourthArg = arg4
    }
}
