/*
 * Runs one of fourteen suspending bodies as a resumable state machine, with the body chosen by
 * kind. A constructor stores the kind and up to five captured values in first to fifth. g casts
 * the receiver, calls p to build a fresh copy bound to the completion, and starts that copy
 * through r with Unit. r then runs the body for its kind from the point named by label. Each body
 * sets label before a call that may return COROUTINE_SUSPENDED, and returns that marker at once,
 * so a later r call with the result continues past the call. Some bodies also keep values in
 * first, second or third across a suspension.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.Toast

import com.draneren.app.data.model.VideoDetail
import com.draneren.app.data.model.VideoSource

import java.util.concurrent.CancellationException
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.sync.Mutex

/**
 * Suspending block that runs one of several bodies, chosen by [kind].
 * [label] is the resume point of the running body; the captured values are kept in
 * [first] to [fifth].
 */
class CoroutineTask : SuspendLambda, TwoArgFunction {
    /**
     * 0 means not yet started. Each body sets label before the call that may suspend, so a later r
     * continues past that call. Any label the body never sets is reported through error() and yields
     * null.
     */
    var label: Int = 0
    /**
     * Fixed at construction and read by g, p and r to pick a case. Kinds 10 and 12 are set by
     * their own constructors. The general constructors take the kind as an argument, and p passes
     * the same kind to its copy, or 13 for any kind it does not list.
     */
    val kind: Int
    /**
     * Kinds 0, 6, 8 and 12 leave this empty at construction, and p fills it with the receiver.
     * Kind 10 keeps its target state here. Kinds 6, 8 and 9 overwrite it while suspended: kind 6
     * stores the entry it picked, kind 8 the job and kind 9 the job reference, so the resumed call
     * can reach them.
     */
    var first: Any? = null
    /**
     * Kinds 8 and 9 store their observer handle or observer reference here while suspended. Kind
     * 10 stores the transition lock here while waiting for it, and sets it back to null once the
     * lock has been taken and released.
     */
    var second: Any? = null
    /**
     * Kind 10 stores the locked transition state here while waiting on the lock, and sets it back
     * to null before its later suspensions.
     */
    var third: Any? = null
    val fourth: Any?
    val fifth: Any?

    constructor(target: PointerInputNode, callback: FlowCallback, action: OneArgFunction, state: PressTracker, completion: Continuation) : super(2, completion) {
        kind = 12
        second = target
        fourth = callback
        third = action
        fifth = state
    }

    /**
     * Keeps the target state in first, so p and r can read it without another slot. This leaves
     * second and third free for the lock and the locked state while the body waits.
     */
    constructor(transitionState: SeekableTransitionState, targetState: Any?, transition: SeekableTransition, completion: Continuation) : super(2, completion) {
        kind = 10
        fourth = transitionState
        first = targetState
        fifth = transition
    }

    /**
     * Three-value form, used by p for kinds 8 and 9. first and second start null; for kind 8, p
     * then sets first to the receiver.
     */
    constructor(value3: Any?, value4: Any?, value5: Any?, completion: Continuation, kind: Int) : super(2, completion) {
        this.kind = kind
        third = value3
        fourth = value4
        fifth = value5
    }

    /**
     * Four-value form, used by p for kinds 0 and 6. For both kinds, p then fills first with the
     * receiver (a CoroutineScope or a Flow).
     */
    constructor(value2: Any?, value3: Any?, value4: Any?, value5: Any?, completion: Continuation, kind: Int) : super(2, completion) {
        this.kind = kind
        second = value2
        third = value3
        fourth = value4
        fifth = value5
    }

    /**
     * Five-value form, used for the kinds whose bodies read all five slots from the start: 1 to 5,
     * 7, 11 and 13.
     */
    constructor(value1: Any?, value2: Any?, value3: Any?, value4: Any?, value5: Any?, completion: Continuation, kind: Int) : super(2, completion) {
        this.kind = kind
        first = value1
        second = value2
        third = value3
        fourth = value4
        fifth = value5
    }

    /**
     * Kinds 0 and 6 are handled as cases of their own; kind 6 takes a Flow<Any?> receiver, and every
     * other kind takes a CoroutineScope.
     */
    override fun g(receiver: Any?, completion: Any?): Any? {
        val unit = Unit
        // Each branch makes a fresh copy through p and runs it with Unit as the starting result.
        // For kind 0, g returns COROUTINE_SUSPENDED whatever r returned; every other kind passes
        // r's result back to the caller.
        return when (kind) {
            0 -> {
                (p(completion as Continuation, receiver as CoroutineScope) as CoroutineTask).r(unit)
                COROUTINE_SUSPENDED
            }
            6 -> (p(completion as Continuation, receiver as Flow<Any?>) as CoroutineTask).r(unit)
            else -> (p(completion as Continuation, receiver as CoroutineScope) as CoroutineTask).r(unit)
        }
    }

    /**
     * Copies the captured slots into a new instance bound to completion, so each invocation starts
     * at label 0 with its own state. A slot whose value does not match its cast fails here, before
     * any body runs.
     */
    override fun p(completion: Continuation, value: Any?): Continuation {
        when (kind) {
            0 -> {
                val task = CoroutineTask(second as TextInputNode, third as OneArgFunction?, fourth as InputSessionHolder, fifth as PlatformTextInputMethodRequest, completion, 0)
                task.first = value
                return task
            }
            1 -> return CoroutineTask(first as LegacyTextFieldState, second as ComposeMutableState, third as CompiledUnit, fourth as Dispatcher, fifth as TextFieldHandlers, completion, 1)
            2 -> return CoroutineTask(first as BringIntoViewRequester, second as PackedTextFieldValue, third as LegacyTextFieldState, fourth as TextLayoutResultProxy, fifth as OffsetMapping, completion, 2)
            3 -> return CoroutineTask(first as VideoCache, second as Pair<*, *>, third as SnackbarHostState, fourth as Context, fifth as ComposeMutableState, completion, 3)
            4 -> return CoroutineTask(first as ArrayList<*>, second as VideoDetail, third as ComposeMutableState, fourth as SnapshotMutableIntState, fifth as ComposeMutableState, completion, 4)
            5 -> return CoroutineTask(first as LifecycleOwner, second as Context, third as ComposeMutableState, fourth as AnimationState, fifth as ComposeMutableState, completion, 5)
            6 -> {
                val task = CoroutineTask(second as NavigatorState, third as ComposeMutableState, fourth as AnimatableFloat, fifth as ComposeMutableState, completion, 6)
                task.first = value
                return task
            }
            7 -> return CoroutineTask(first as AnimatedNode, second as AnimationRequest, third as AnimationRequestSpec, fourth as AnimationRequestListener, fifth as AnimationRequestCallback?, completion, 7)
            8 -> {
                val task = CoroutineTask(third as ComposeRecomposer, fourth as RecompositionLoop, fifth as MonotonicFrameClockImpl, completion, 8)
                task.first = value
                return task
            }
            9 -> return CoroutineTask(third as LifecycleRegistry, fourth as CoroutineScope, fifth as CacheSpeedSampler, completion, 9)
            // Kind 10 goes through its own constructor, which puts the target back into first and
            // the state and transition into fourth and fifth.
            10 -> return CoroutineTask(fourth as SeekableTransitionState, first, fifth as SeekableTransition, completion)
            11 -> return CoroutineTask(first as Context, second as UpdateAvailable, third as OneArgFunction, fourth as CoroutineScope, fifth as SnackbarHostState, completion, 11)
            12 -> {
                // The callback and action are passed in the swapped order that the kind 12
                // constructor expects, so they land back in fourth and third.
                val task = CoroutineTask(second as PointerInputNode, fourth as FlowCallback, third as OneArgFunction, fifth as PressTracker, completion)
                task.first = value
                return task
            }
            else -> return CoroutineTask(first as Context, second as UpdateAvailable, third as OneArgFunction, fourth as AnimatableFloat, fifth as ComposeMutableState, completion, 13)
        }
    }

    /**
     * Within each case, label 0 means first entry and label 1 or higher means a resumption
     * carrying result. Each case first passes result to ResultUtils.throwOnFailure. A failed
     * resumption is therefore thrown inside the body, where its catch or cleanup blocks handle it.
     */
    override fun r(result: Any?): Any? {
        when (kind) {
            0 -> {
                // holder.c holds the session only while node.a runs. Both failure paths set it
                // back to null before rethrowing.
                val holder = fourth as InputSessionHolder
                val node = second as TextInputNode
                val suspended = COROUTINE_SUSPENDED
                val state = label
                // Label 1 means node.a suspended and has now resumed. A normal result throws
                // NothingValueException, so this path never returns normally, and any throwable
                // clears holder.c before it propagates.
                if (state != 0) {
                    if (state != 1) {
                        error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    try {
                        ResultUtils.throwOnFailure(result)
                        throw NothingValueException()
                    } catch (e: Throwable) {
                        holder.c = null
                        throw e
                    }
                } else {
                    ResultUtils.throwOnFailure(result)
                    val scope = first as CoroutineScope
                    val view: View = node.k
                    // One input method manager, built for the node's view, is shared by the
                    // session and by the optional restart job.
                    val inputMethodManager = ViewInputMethodManager(view)
                    val session = PlatformTextInputSession(node.k, InputMethodRequestWrapper(fifth as PlatformTextInputMethodRequest), inputMethodManager)
                    // The extra job in scope is launched only while InputSyncJobFlag.a is true.
                    if (InputSyncJobFlag.a) {
                        km.J(scope, null, RestartInputBlock(holder, inputMethodManager, null, 3), 3)
                    }
                    // The optional callback receives the session before it is published in
                    // holder.c.
                    val onSession = third as OneArgFunction?
                    if (onSession != null) {
                        onSession.b(session)
                    }
                    holder.c = session
                    try {
                        // label is set before node.a so that resumption lands in the label 1
                        // branch. If node.a throws without suspending, holder.c is cleared here
                        // instead.
                        label = 1
                        node.a(session, this)
                        return suspended
                    } catch (e: Throwable) {
                        holder.c = null
                        throw e
                    }
                }
            }
            1 -> {
                // oh.T(owner) runs after normal completion, after a failed resumption and after a
                // throw while collecting. The cleanup is therefore not skipped when collection
                // ends or fails.
                val owner = first as LegacyTextFieldState
                val suspended = COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    try {
                        ResultUtils.throwOnFailure(result)
                    } catch (e: Throwable) {
                        oh.T(owner)
                        throw e
                    }
                } else {
                    ResultUtils.throwOnFailure(result)
                    try {
                        val stateValue = second as ComposeMutableState
                        // Builds a flow from reads of stateValue. It is collected with a collector
                        // that acts on owner using the remaining four slots.
                        val flow = SnapshotStateFunctions.c0(StateValueGetter(stateValue, 2))
                        val collector = TextFieldFocusCollector(owner, third as CompiledUnit, fourth as Dispatcher, fifth as TextFieldHandlers, 1)
                        label = 1
                        // If collect finishes without suspending, control falls through to the
                        // oh.T cleanup below within the same call.
                        if (flow.collect(collector, this) === suspended) {
                            return suspended
                        }
                    } catch (e: Throwable) {
                        oh.T(owner)
                        throw e
                    }
                }
                oh.T(owner)
                return Unit
            }
            2 -> {
                val unit = Unit
                val suspended = COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultUtils.throwOnFailure(result)
                } else {
                    ResultUtils.throwOnFailure(result)
                    val requester = first as BringIntoViewRequester
                    val fieldValue = second as PackedTextFieldValue
                    // The layout read from the field state is used only for the empty-text
                    // fallback size. The layout result from the proxy supplies the text length and
                    // the cursor rects.
                    val textLayout = (third as LegacyTextFieldState).a
                    val layoutResult = (fourth as TextLayoutResultProxy).a
                    val offsetMapping = fifth as OffsetMapping
                    label = 1
                    // TextRange.e turns the packed value fieldValue.b into an offset, which
                    // offsetMapping.d then maps into the layout text.
                    val offset = offsetMapping.d(TextRange.e(fieldValue.b))
                    val rect: FloatRect
                    // Picks the rect for the cursor. An offset inside the text uses that offset,
                    // and an offset at or past the end steps back one position. Offset 0 on empty
                    // text gets a one-wide rect at the origin. Example: for length 5, offset 5
                    // uses 4; for length 0, offset 0 uses the fallback.
                    if (offset < layoutResult.a.a.l.length) {
                        rect = layoutResult.b(offset)
                    } else if (offset != 0) {
                        rect = layoutResult.b(offset - 1)
                    } else {
                        val size = DefaultTextSize.b(textLayout.b, textLayout.g, textLayout.h)
                        // The fallback rect takes only the lower 32 bits of the packed value from
                        // DefaultTextSize.b.
                        rect = FloatRect(0.0f, 0.0f, 1.0f, (size and 0xffffffffL).toInt().toFloat())
                    }
                    // requester.a is asked to bring rect into view. The conditional keeps only the
                    // suspension marker and maps any other outcome to Unit.
                    val outcome = requester.a(rect, this)
                    if ((if (outcome !== suspended) unit else outcome) === suspended) {
                        return suspended
                    }
                }
                return unit
            }
            3 -> {
                val suspended = COROUTINE_SUSPENDED
                val state = label
                val outcome: Any?
                if (state != 0) {
                    if (state != 1) {
                        // Label 2 resumes after the snackbar and just ends the body. Label 1
                        // resumes with the Boolean result of the background call.
                        if (state == 2) {
                            ResultUtils.throwOnFailure(result)
                            return Unit
                        }
                        error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultUtils.throwOnFailure(result)
                    outcome = result
                } else {
                    ResultUtils.throwOnFailure(result)
                    val client = first as VideoCache
                    val values = second as Pair<*, *>
                    // Both members of the pair must be Strings. They go, with the client, into a
                    // CastVideoCall that km.U runs on CoroutineDispatchers.m.
                    val firstValue = values.first as String
                    val secondValue = values.second as String
                    label = 1
                    outcome = km.U(CoroutineDispatchers.m, CastVideoCall(firstValue, secondValue, client, null, 2), this)
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                // On true, the optional listener in LocalEngineHolder.a gets M(false) and the
                // visible state is set to false. On false, a message from a string resource is
                // shown through the snackbar host, with label 2 so that resumption simply
                // finishes.
                if (outcome as Boolean) {
                    val listener = LocalEngineHolder.a
                    if (listener != null) {
                        listener.M(false)
                    }
                    val visible = fifth as ComposeMutableState
                    visible.value = false
                } else {
                    val snackbarHost = third as SnackbarHostState
                    val message = (fourth as Context).getString(2131492886)
                    label = 2
                    if (SnackbarHostState.b(snackbarHost, message, null, null, this, 14) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            4 -> {
                // requestedSourceIds is checked for a source id before reporting. It is then
                // replaced with LazyListComposables.e0 of the old set and that id, so an id
                // already in the set is not reported again.
                val requestedSourceIds = fifth as ComposeMutableState
                val unit = Unit
                val suspended = COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultUtils.throwOnFailure(result)
                } else {
                    ResultUtils.throwOnFailure(result)
                    val resolutionState = third as ComposeMutableState
                    val resolution = (resolutionState.value as Number).toInt()
                    // A report is made only when all of these hold: the resolution is positive,
                    // the option at the current index exists, its id is not yet in the set, the
                    // video has a source with that id, and that source's resolution is missing or
                    // different.
                    if (resolution > 0) {
                        val options = first as ArrayList<*>
                        // The index comes from the int state, and CollectionHelpers.e0 looks up
                        // the option in the list with it. A null option skips everything below.
                        val option = CollectionHelpers.e0((fourth as SnapshotMutableIntState).g(), options) as Pair<*, *>?
                        if (option != null) {
                            val sourceId = (option.second as Number).toInt()
                            if (!(requestedSourceIds.value as Set<*>).contains(sourceId)) {
                                // Linear search for the first source whose id equals sourceId. If
                                // none matches, source stays null and nothing is reported.
                                val iterator = (second as VideoDetail).video.sources.iterator()
                                var source: VideoSource? = null
                                while (iterator.hasNext()) {
                                    val candidate = iterator.next()
                                    if (candidate.id == sourceId) {
                                        source = candidate
                                        break
                                    }
                                }
                                if (source != null) {
                                    val sourceResolution = source.resolution
                                    // Example: with resolution 720, a source at 1080 or with no
                                    // resolution is reported, while a source already at 720 is
                                    // left alone.
                                    if (sourceResolution == null || sourceResolution != resolution) {
                                        // The id is added to the set before the report that may
                                        // suspend, so the set already holds it while the report is
                                        // in flight.
                                        requestedSourceIds.value = LazyListComposables.e0(requestedSourceIds.value as Set<*>, sourceId)
                                        label = 1
                                        if (ResolutionReporter.a.d(sourceId, resolution, this) === suspended) {
                                            return suspended
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                return unit
            }
            5 -> {
                val unit = Unit
                val suspended = COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultUtils.throwOnFailure(result)
                } else {
                    ResultUtils.throwOnFailure(result)
                    // jobRef starts at EmptyMap.k and is handed to the CacheSpeedSampler block
                    // along with the context and the three state values.
                    val jobRef = ObjectRef()
                    jobRef.element = EmptyMap.k
                    val owner = first as LifecycleOwner
                    val block = CacheSpeedSampler(second as Context, jobRef, third as MutableState, fourth as AnimationState, fifth as MutableState, null)
                    label = 1
                    val lifecycle = owner.g()
                    var outcome: Any? = unit
                    // If the owner's lifecycle is already DESTROYED, the block never runs and the
                    // body ends with Unit. Otherwise CoroutineScopeRunner.s runs a
                    // SuspendSwitchLambda of kind 25 over the lifecycle and the block, and its
                    // result is reduced to either the marker or Unit.
                    if (lifecycle.c != LifecycleState.DESTROYED) {
                        outcome = CoroutineScopeRunner.s(SuspendSwitchLambda(lifecycle, block, null, 25), this)
                        if (outcome !== suspended) {
                            outcome = unit
                        }
                    }
                    if ((if (outcome !== suspended) unit else outcome) === suspended) {
                        return suspended
                    }
                }
                return unit
            }
            6 -> {
                val backProgress = fourth as AnimatableFloat
                val isBackInProgress = fifth as ComposeMutableState
                val navigatorState = second as NavigatorState
                val backStack = third as ComposeMutableState
                val suspended = COROUTINE_SUSPENDED
                val state = label
                var entry: NavBackStackEntry?
                if (state != 0) {
                    if (state != 1) {
                        error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // first holds the entry chosen on entry, or null. It was saved there before
                    // collection so the resumed call can finish with it.
                    entry = first as NavBackStackEntry?
                    try {
                        ResultUtils.throwOnFailure(result)
                    } catch (e: CancellationException) {
                        // A cancellation during collection sets isBackInProgress to false when
                        // more than one entry remains, then ends quietly with Unit. Other
                        // throwables propagate.
                        if ((backStack.value as List<*>).size > 1) {
                            isBackInProgress.value = false
                        }
                        return Unit
                    }
                } else {
                    ResultUtils.throwOnFailure(result)
                    val events = first as Flow<Any?>
                    // With at least two entries, progress is reset to 0 and two entries are passed
                    // to navigatorState.g before any event arrives: the one chosen by
                    // CollectionHelpers.k0, and the one at size minus 2. With one entry or none,
                    // entry stays null.
                    if ((backStack.value as List<*>).size > 1) {
                        backProgress.h(0.0f)
                        entry = CollectionHelpers.k0(backStack.value as List<*>) as NavBackStackEntry?
                        navigatorState.g(entry!!)
                        navigatorState.g((backStack.value as List<*>)[(backStack.value as List<*>).size - 2] as NavBackStackEntry)
                    } else {
                        entry = null
                    }
                    try {
                        val collector = PredictiveBackCollector(backStack, isBackInProgress, backProgress)
                        // entry is kept in first because a resumed call starts with fresh local
                        // variables.
                        first = entry
                        label = 1
                        if (events.collect(collector, this) === suspended) {
                            return suspended
                        }
                    } catch (e: CancellationException) {
                        if ((backStack.value as List<*>).size > 1) {
                            isBackInProgress.value = false
                        }
                        return Unit
                    }
                }
                // After the event flow completes normally and more than one entry remains,
                // isBackInProgress is set to false and the saved entry is passed to
                // navigatorState.e with false. A cancellation here only clears the flag.
                try {
                    if ((backStack.value as List<*>).size > 1) {
                        isBackInProgress.value = false
                        navigatorState.e(entry!!, false)
                    }
                } catch (e: CancellationException) {
                    if ((backStack.value as List<*>).size > 1) {
                        isBackInProgress.value = false
                    }
                }
                return Unit
            }
            7 -> {
                // outcome starts as the suspension marker. It becomes the animation's result if
                // animation.c finishes at once, or the resumed result after label 1, so the body
                // returns whatever NodeTargetAnimation.c produced.
                var outcome: Any? = COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state == 1) {
                        ResultUtils.throwOnFailure(result)
                        outcome = result
                    } else {
                        error("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultUtils.throwOnFailure(result)
                    val node = first as AnimatedNode
                    // The last argument records only whether a callback was supplied; the callback
                    // itself is not passed on.
                    val animation = NodeTargetAnimation(node, (second as AnimationRequest).c.a, 0, node, third as AnimationRequestSpec, fourth as AnimationRequestListener,
                            (fifth as AnimationRequestCallback?) != null)
                    label = 1
                    val animationResult = animation.c(this)
                    if (animationResult !== outcome) {
                        outcome = animationResult
                    }
                }
                return outcome
            }
            8 -> {
                val suspended = COROUTINE_SUSPENDED
                val state = label
                val job: Job
                val unregister: ApplyObserverHandle
                var failure: Throwable? = null
                if (state == 0) {
                    ResultUtils.throwOnFailure(result)
                    // ReleaseHandler.A derives job from the receiver scope's context, and job is
                    // then registered as this recomposer's running job.
                    job = ReleaseHandler.A((first as CoroutineScope).coroutineContext)
                    val recomposer = third as ComposeRecomposer
                    // Under the lock recomposer.c, a stored close cause is rethrown, a state at or
                    // below ShuttingDown fails, and an existing running job fails. Otherwise job
                    // is recorded and recomposer.y() is called.
                    synchronized(recomposer.c) {
                        val closeCause = recomposer.e
                        if (closeCause != null) {
                            throw closeCause
                        }
                        if ((recomposer.u.value as RecomposerState).compareTo(RecomposerState.ShuttingDown) <= 0) {
                            throw IllegalStateException("Recomposer shut down")
                        }
                        if (recomposer.d != null) {
                            throw IllegalStateException("Recomposer already running")
                        }
                        recomposer.d = job
                        recomposer.y()
                    }
                    val observer = OffsetSlopCallback(13, third as ComposeRecomposer)
                    // An apply observer wrapping the recomposer is appended to
                    // SnapshotApplyObservers.h under its lock. unregister holds the handle that
                    // removes the observer during cleanup.
                    SnapshotApplyObservers.e(SnapshotApplyObservers.a)
                    synchronized(SnapshotApplyObservers.c) {
                        SnapshotApplyObservers.h = CollectionHelpers.m0(SnapshotApplyObservers.h, observer)
                    }
                    unregister = ApplyObserverHandle(22, observer)
                    val info = (third as ComposeRecomposer).y
                    // Adds this recomposer's info to the shared ordered set, retrying until the swap succeeds.
                    do {
                        val stateFlow = ComposeRecomposer.z
                        val current = stateFlow.value as PersistentOrderedSet
                        val none = ComposeConstants.U
                        val links = current.m
                        val updated: PersistentOrderedSet
                        // If info is already present, the set is reused unchanged and the loop
                        // ends. An empty set makes info both first and last with no neighbours.
                        // Otherwise the old last entry's next link points to info, and info
                        // becomes the new last with the old last as its previous. Example: adding
                        // B to {A} gives A(none, B), B(A, none), first A and last B.
                        if (links.containsKey(info)) {
                            updated = current
                        } else if (current.isEmpty()) {
                            val newLinks = links.a(info, SetEntryLinks(none, none))
                            updated = PersistentOrderedSet(info, info, newLinks)
                        } else {
                            val last = current.l
                            val lastLinks = links.get(last)!! as SetEntryLinks
                            val newLinks = links.a(last, SetEntryLinks(lastLinks.a, info)).a(info, SetEntryLinks(last, none))
                            updated = PersistentOrderedSet(current.k, info, newLinks)
                        }
                    } while (current !== updated && !stateFlow.h(current, updated))
                    try {
                        val runningRecomposer = third as ComposeRecomposer
                        // The compositions are copied out under the lock, and t() is then called
                        // on each outside the lock.
                        val compositions = synchronized(runningRecomposer.c) {
                            runningRecomposer.D()
                        }
                        val size = compositions.size
                        for (index in 0 until size) {
                            (compositions[index] as ControlledComposition).t()
                        }
                        val block = SuspendSwitchLambda(fourth as RecompositionLoop, fifth as MonotonicFrameClockImpl, null, 24)
                        // job and unregister are saved in first and second so the cleanup after
                        // resumption can reach them.
                        first = job
                        second = unregister
                        label = 1
                        val outcome = CoroutineScopeRunner.s(block, this)
                        if (outcome === suspended) {
                            return suspended
                        }
                    } catch (e: Throwable) {
                        // Any failure, whether thrown here or carried by a resumption, is held
                        // until cleanup has run and is rethrown afterwards.
                        failure = e
                    }
                } else {
                    if (state != 1) {
                        error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    unregister = second as ApplyObserverHandle
                    job = first as Job
                    try {
                        ResultUtils.throwOnFailure(result)
                    } catch (e: Throwable) {
                        failure = e
                    }
                }
                // Cleanup runs on both paths. It removes the apply observer, clears the running
                // job only if it is still this job, calls y() under the lock, and removes info
                // through RunningRecomposerRemover.g.
                unregister.f()
                val recomposer = third as ComposeRecomposer
                synchronized(recomposer.c) {
                    if (recomposer.d === job) {
                        recomposer.d = null
                    }
                    recomposer.y()
                }
                RunningRecomposerRemover.g((third as ComposeRecomposer).y)
                if (failure != null) {
                    throw failure
                }
                return Unit
            }
            9 -> {
                val unit = Unit
                val lifecycle = third as LifecycleRegistry
                val suspended = COROUTINE_SUSPENDED
                val state = label
                val jobRef: ObjectRef
                val observerRef: ObjectRef
                var failure: Throwable? = null
                if (state == 0) {
                    ResultUtils.throwOnFailure(result)
                    // If the lifecycle is already DESTROYED, the body ends at once without
                    // registering anything.
                    if (lifecycle.c == LifecycleState.DESTROYED) {
                        return unit
                    }
                    jobRef = ObjectRef()
                    observerRef = ObjectRef()
                    try {
                        val scope = fourth as CoroutineScope
                        val block = fifth as CacheSpeedSampler
                        first = jobRef
                        second = observerRef
                        label = 1
                        // A cancellable continuation wraps this call. It is handed to an observer
                        // built with ON_RESUME as the start event and ON_PAUSE as the cancel
                        // event, together with the shared jobRef, the scope, a new mutex and the
                        // block. The observer is then added to the lifecycle.
                        val continuation = CancellableContinuationAdapter(1, uv0.L(this))
                        continuation.w()
                        val startEvent = LifecycleEvent.ON_RESUME
                        val cancelEvent = LifecycleEvent.ON_PAUSE
                        val mutex = Mutex()
                        val observer = RepeatOnLifecycleObserver(startEvent, jobRef, scope, cancelEvent, continuation, mutex, block)
                        observerRef.element = observer
                        lifecycle.a(observer)
                        // continuation.u() returns the marker while waiting, so the body reaches
                        // its cleanup only when that continuation resumes or fails.
                        val outcome = continuation.u()
                        if (outcome === suspended) {
                            return suspended
                        }
                    } catch (e: Throwable) {
                        failure = e
                    }
                } else {
                    if (state != 1) {
                        error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    observerRef = second as ObjectRef
                    jobRef = first as ObjectRef
                    try {
                        ResultUtils.throwOnFailure(result)
                    } catch (e: Throwable) {
                        failure = e
                    }
                }
                // Cleanup after registration: any job left in jobRef is cancelled, and the
                // observer is removed if one was created. A held failure is rethrown after both
                // steps.
                val job = jobRef.element as Job?
                if (job != null) {
                    job.cancel(null)
                }
                val observer = observerRef.element as LifecycleEventObserver?
                if (observer != null) {
                    lifecycle.f(observer)
                }
                if (failure != null) {
                    throw failure
                }
                return unit
            }
            10 -> {
                // targetVector and the starting velocity come from static defaults on
                // SeekableTransitionState. Velocity may be replaced further down.
                val targetVector = SeekableTransitionState.s
                val unit = Unit
                val transition = fifth as SeekableTransition
                var velocity = SeekableTransitionState.r
                val targetState = first
                val transitionState = fourth as SeekableTransitionState
                val suspended = COROUTINE_SUSPENDED
                val state = label
                // 1: read the state under the lock, 2: wait for the seek, 3: settle the fraction, 4: finish
                var stage: Int
                var mutex: Mutex? = null
                var lockedState: SeekableTransitionState? = null
                // A nonzero label selects the stage to continue at. Labels 2 to 4 map to stages 2
                // to 4, and label 5 is the final wait, after which only the fraction is reset to
                // 0.
                if (state != 0) {
                    if (state != 1) {
                        if (state != 2) {
                            if (state != 3) {
                                if (state != 4) {
                                    if (state == 5) {
                                        ResultUtils.throwOnFailure(result)
                                        transitionState.s(0.0f)
                                        return unit
                                    }
                                    error("call to 'resume' before 'invoke' with coroutine")
                                    return null
                                }
                                ResultUtils.throwOnFailure(result)
                                stage = 4
                            } else {
                                ResultUtils.throwOnFailure(result)
                                stage = 3
                            }
                        } else {
                            ResultUtils.throwOnFailure(result)
                            stage = 2
                        }
                    } else {
                        lockedState = third as SeekableTransitionState
                        mutex = second as Mutex
                        ResultUtils.throwOnFailure(result)
                        stage = 1
                    }
                } else {
                    ResultUtils.throwOnFailure(result)
                    // If the target differs from the value in transitionState.b, the current seek
                    // is ended through j and the fraction reset to 0. The transition is then
                    // retargeted and set to time 0, and the previous value is passed to g before b
                    // takes the target.
                    val previous = transitionState.b.value
                    if (targetState != previous) {
                        SeekableTransitionState.j(transitionState)
                        transitionState.s(0.0f)
                        transition.p(targetState)
                        transition.n(0L)
                        transitionState.g(previous)
                        transitionState.b.value = targetState
                    }
                    // The lock and the state are kept in second and third while waiting, so a call
                    // resumed at label 1 still has both.
                    val lock = transitionState.j
                    second = lock
                    third = transitionState
                    label = 1
                    if (lock.lockWith(this) === suspended) {
                        return suspended
                    }
                    mutex = lock
                    lockedState = transitionState
                    stage = 1
                }
                if (stage == 1) {
                    val current: Any?
                    try {
                        // The state d is read under the lock. The finally releases the lock
                        // whether or not the read throws.
                        current = lockedState!!.d
                    } finally {
                        mutex!!.unlock(null)
                    }
                    // If the target equals d, the seek wait is skipped. Otherwise the body waits
                    // on the animation in o through SnapshotStateFunctions.F(e()) when l is
                    // Long.MIN_VALUE, or on transitionState.n(this) when it is not.
                    if (targetState == current) {
                        stage = 3
                    } else {
                        second = null
                        third = null
                        label = 2
                        var seekResult: Any?
                        if (transitionState.l == Long.MIN_VALUE) {
                            val animation = transitionState.o
                            seekResult = SnapshotStateFunctions.F(e()).a(animation, this)
                            if (seekResult !== suspended) {
                                seekResult = unit
                            }
                        } else {
                            seekResult = transitionState.n(this)
                            if (seekResult !== suspended) {
                                seekResult = unit
                            }
                        }
                        if (seekResult === suspended) {
                            return suspended
                        }
                        stage = 2
                    }
                }
                if (stage == 2) {
                    label = 3
                    if (SeekableTransitionState.m(transitionState, this) === suspended) {
                        return suspended
                    }
                    stage = 3
                }
                if (stage == 3) {
                    val currentState = transitionState.c
                    val fraction = transitionState.h
                    if (wh1.p(currentState.value, targetState)) {
                        return unit
                    }
                    // Only a fraction below 1 sets up an animation. A fraction of 1 goes straight
                    // to the wait in k.
                    if (fraction.g() < 1.0f) {
                        var animation = transitionState.n
                        // With an existing spec, velocity is evaluated from it at the current play
                        // time towards targetVector. With no spec but a nonzero play time,
                        // velocity is the reciprocal of the duration in seconds, and a duration of
                        // Long.MIN_VALUE falls back to transitionState.f.
                        if (animation == null || !wh1.p(null, animation.b)) {
                            val spec = animation?.b
                            if (animation != null && spec != null) {
                                val playTime = animation.a
                                val initialValue = animation.e
                                val initialVelocity = animation.f
                                velocity = spec.p(playTime, initialValue, targetVector, initialVelocity ?: velocity) as AnimationVector1D
                            } else {
                                if (animation != null && animation.a != 0L) {
                                    var duration = animation.g
                                    if (duration == Long.MIN_VALUE) {
                                        duration = transitionState.f
                                    }
                                    // Example: a duration of 500_000_000 gives 0.5 and a velocity
                                    // of 2.0. A zero or negative result keeps the default velocity
                                    // SeekableTransitionState.r.
                                    val seconds = duration / 1E09F
                                    if (!(seconds <= 0.0f)) {
                                        velocity = AnimationVector1D(1.0f / seconds)
                                    }
                                }
                            }
                            if (animation == null) {
                                animation = SeekingAnimationState()
                            }
                            val initialValue = animation.e
                            // The reused or new animation is reset to start from the current
                            // fraction, with no spec and a play time of 0.
                            animation.b = null
                            animation.c = false
                            animation.d = fraction.g()
                            initialValue.e(fraction.g(), 0)
                            animation.g = transitionState.f
                            val totalDuration = animation.g
                            animation.a = 0L
                            animation.f = velocity
                            // Remaining time is (1 minus the fraction) times the total duration,
                            // rounded by hw1.E. Example: fraction 0.25 and duration 400_000_000
                            // give 300_000_000.
                            animation.h = hw1.E((1.0 - fraction.g()) * totalDuration)
                            transitionState.n = animation
                        }
                    }
                    second = null
                    third = null
                    label = 4
                    if (SeekableTransitionState.k(transitionState, this) === suspended) {
                        return suspended
                    }
                }
                // Once the animation has settled, the target is committed through g. The body then
                // waits on l and finally resets the fraction to 0.
                transitionState.g(targetState)
                label = 5
                if (SeekableTransitionState.l(transitionState, this) === suspended) {
                    return suspended
                }
                transitionState.s(0.0f)
                return unit
            }
            11 -> {
                val unit = Unit
                val suspended = COROUTINE_SUSPENDED
                val state = label
                val outcome: Any?
                if (state != 0) {
                    if (state != 1) {
                        error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultUtils.throwOnFailure(result)
                    outcome = result
                } else {
                    ResultUtils.throwOnFailure(result)
                    val context = first as Context
                    // Only an Activity context goes on to download. Any other context ends the
                    // body with Unit.
                    if ((if (context is Activity) context else null) == null) {
                        return unit
                    }
                    val request = second as UpdateAvailable
                    val text = request.downloadUrl
                    val number = request.versionCode
                    val extra = request.sha256
                    // An empty sha256 is passed as null. The download runs as an ApkDownloadLambda
                    // through km.U on CoroutineDispatchers.m, with no progress callback in this
                    // kind.
                    val extraOrNull = if (extra.length == 0) null else extra
                    label = 1
                    outcome = km.U(CoroutineDispatchers.m, ApkDownloadLambda(context, number, extraOrNull, null, text, null), this)
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                // A non-null path goes to the callback in third. A null path launches a snackbar
                // job in the scope in fourth, using a message from a string resource.
                val path = outcome as String?
                if (path != null) {
                    (third as OneArgFunction).b(path)
                } else {
                    val scope = fourth as CoroutineScope
                    val snackbarHost = fifth as SnackbarHostState
                    val message = (first as Context).getString(2131492941)
                    km.J(scope, null, ShowSnackbarBlock(snackbarHost, 'E', message, null), 3)
                }
                return unit
            }
            12 -> {
                val suspended = COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultUtils.throwOnFailure(result)
                } else {
                    ResultUtils.throwOnFailure(result)
                    val scope = first as CoroutineScope
                    val target = second as PointerInputNode
                    // TapGestureBlock gets the receiver scope and the three captured handlers.
                    // qv0.s runs it against the pointer input node and may suspend.
                    val handler = TapGestureBlock(scope, fourth as FlowCallback, third as OneArgFunction, fifth as PressTracker, null, 1)
                    label = 1
                    if (qv0.s(target, handler, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            else -> {
                // inProgress is set to true before the download. It is set back to false on a
                // failure before or after the suspension, on a failed cast of the result, and on
                // normal completion.
                val context = first as Context
                val progress = fourth as AnimatableFloat
                val inProgress = fifth as ComposeMutableState
                val suspended = COROUTINE_SUSPENDED
                val state = label
                var outcome: Any? = null
                if (state != 0) {
                    if (state != 1) {
                        error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    try {
                        ResultUtils.throwOnFailure(result)
                        outcome = result
                    } catch (e: Throwable) {
                        inProgress.value = false
                        throw e
                    }
                } else {
                    ResultUtils.throwOnFailure(result)
                    progress.h(0.0f)
                    inProgress.value = true
                    try {
                        val request = second as UpdateAvailable
                        val text = request.downloadUrl
                        val number = request.versionCode
                        val extra = request.sha256
                        val extraOrNull = if (extra.length == 0) null else extra
                        // Unlike kind 11, this kind does not require an Activity. It passes a
                        // DownloadProgressCallback over the progress value, which was reset to 0
                        // above.
                        val onProgress = DownloadProgressCallback(progress, 1)
                        label = 1
                        outcome = km.U(CoroutineDispatchers.m, ApkDownloadLambda(context, number, extraOrNull, onProgress, text, null), this)
                        if (outcome === suspended) {
                            return suspended
                        }
                    } catch (e: Throwable) {
                        inProgress.value = false
                        throw e
                    }
                }
                val path: String?
                try {
                    // The cast of the result is guarded as well, so inProgress is cleared before a
                    // ClassCastException escapes.
                    path = outcome as String?
                } catch (e: Throwable) {
                    inProgress.value = false
                    throw e
                }
                inProgress.value = false
                // A non-null path goes to the callback in third. A null path shows a long toast
                // from a string resource instead of a snackbar.
                if (path != null) {
                    (third as OneArgFunction).b(path)
                } else {
                    Toast.makeText(context, 2131493165, 1).show()
                }
                return Unit
            }
        }
    }
}
