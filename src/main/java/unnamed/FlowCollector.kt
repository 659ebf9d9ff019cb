/*
 * Dispatches each emitted value to one of several collector behaviours chosen by kind, casting
 * state and target to whatever that behaviour needs. Kinds 0, 2, 5 and 8 watch a visible index and
 * ask a view model for the next page near the end of its list. Kind 1 drops repeated values before
 * forwarding. Kind 3 captures the first value that matches a predicate and aborts. Kinds 4, 6 and
 * the final branch fold interactions into a boolean flag, kind 7 drives a ripple and its state
 * layer, and kind 9 snaps or animates an offset. Each kind must be paired with matching state and
 * target types.
 */
package unnamed

import java.util.ArrayList
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import unnamed.km.r as NULL
import kotlinx.coroutines.launch

/**
 * The constructor does not check that state and target suit kind, so a mismatched pair fails only
 * on the first emit, with a ClassCastException from that branch's cast.
 */
class FlowCollector(
  val kind: Int,
  val state: Any?,
  val target: Any?,
) : FlowCollector3 {

    /**
     * source is ignored; this builds a kind 1 collector that keeps the last value in previous and
     * forwards new values to downstream.
     */
    constructor(source: DistinctFlow, previous: Ref.ObjectRef<Any?>, downstream: FlowCollector3) : this(1, previous, downstream)

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val index = value as Int?
                if (index != null) {
                    val dc = target as MutableState
                    // Null indexes are ignored. The margin is 6: with 20 items the threshold is
                    // 14, so indexes 14 to 19 request more, and with 3 items the threshold is -3,
                    // so every index qualifies.
                    if (index >= (dc.value as ListScreenState).items.size - 6) {
                        val viewModel = state as ListScreenViewModel
                        val current = viewModel.uiState.value as ListScreenState
                        // All three flags must be false, so a load already running, a refresh or
                        // an exhausted list suppresses the request.
                        if (!current.isLoadingMore && !current.isRefreshing && !current.endReached) {
                            viewModel.load(LoadMode.MORE)
                        }
                    }
                }
            }

            1 -> {
                val previousRef = state as Ref.ObjectRef<Any?>
                val previous = previousRef.element
                // A value passes when the stored element is the NULL object by identity, or
                // differs by equals. The element is updated before forwarding, and equal
                // consecutive values are dropped.
                if (previous === NULL || previous != value) {
                    previousRef.element = value
                    (target as FlowCollector3).emit(value)
                }
            }

            2 -> {
                // Kind 2 uses a margin of 4: with 20 items, indexes 16 and above call
                // refresh(false), but only while the view model is idle.
                val index = value as Int?
                if (index != null && index >= ((target as StateFlowRef).value as RecentVideosState).items.size - 4) {
                    val bx = state as RecentVideosViewModel
                    val current = bx.uiState.value as RecentVideosState
                    if (!current.isLoadingMore && !current.isRefreshing && !current.endReached) {
                        bx.refresh(false)
                    }
                }
            }

            3 -> {
                val predicate = state as suspend (Any?) -> Boolean
                // Only a true predicate stores the value and throws FlowAbortException carrying
                // this collector, which ends collection from inside emit. A false result lets the
                // flow continue.
                if (predicate(value)) {
                    (target as Ref.ObjectRef<Any?>).element = value
                    throw FlowAbortException(this)
                }
            }

            4 -> {
                value as UiInteraction
                // The list holds the active focus interactions, and each FocusLost removes the
                // FocusGained it refers to. The flag stays true while any remain, and it is
                // rewritten on every emit.
                val al = state as ArrayList<Any>
                if (value is FocusGained) {
                    al.add(value)
                } else if (value is FocusLost) {
                    al.remove(value.focus)
                }
                (target as MutableState).value = !al.isEmpty()
            }

            5 -> {
                val index = value as Int?
                if (index != null && index >= ((target as StateFlowRef).value as HistoryState).items.size - 4) {
                    val k2 = state as HistorySyncViewModel
                    val current = k2.uiState.value as HistoryState
                    if (!current.isLoadingMore && !current.isRefreshing && !current.endReached) {
                        k2.startSync(false)
                    }
                }
            }

            6 -> {
                value as UiInteraction
                val al = state as ArrayList<Any>
                if (value is FocusGained) {
                    al.add(value)
                } else if (value is FocusLost) {
                    al.remove(value.focus)
                }
                // The node is updated and notified only when the flag actually flips.
                val nonEmpty = !al.isEmpty()
                val node = target as FocusIndicatorNode
                if (nonEmpty != node.isFocused) {
                    node.isFocused = nonEmpty
                    node.onFocusChanged()
                }
            }

            7 -> {
                value as UiInteraction
                val ripple = state as RippleNode
                // Presses go straight to the ripple once it has a valid size; before that they
                // queue in pendingInteractions.
                if (value is PressEvent) {
                    if (ripple.hasValidSize) {
                        ripple.addRipple(value)
                    } else {
                        ripple.pendingInteractions.add(value)
                    }
                } else {
                    val scope = target as CoroutineScope
                    var transitionState = ripple.stateLayer
                    // The state layer is created lazily on the first non-press interaction,
                    // starting at alpha 0 with an empty list, and draw is invalidated.
                    if (transitionState == null) {
                        val bounded = ripple.bounded
                        val alphaProvider = ripple.alphaProvider
                        transitionState = StateLayer()
                        transitionState.bounded = bounded
                        transitionState.alphaProvider = alphaProvider
                        transitionState.animatedAlpha = Animations.animatableOf(0f)
                        transitionState.interactions = ArrayList<Any>()
                        NodeUpdates.invalidateDraw(ripple)
                        ripple.stateLayer = transitionState
                    }
                    val interactions = transitionState.interactions as ArrayList<Any>
                    // Each exit, stop or cancel removes the start it refers to. Unlisted types
                    // return without touching the layer.
                    when (value) {
                        is HoverEnter -> interactions.add(value)
                        is HoverExit -> interactions.remove(value.enter)
                        is FocusGained -> interactions.add(value)
                        is FocusLost -> interactions.remove(value.focus)
                        is DragStart -> interactions.add(value)
                        is DragStop -> interactions.remove(value.start)
                        is DragCancel -> interactions.remove(value.start)
                        else -> return
                    }
                    // The most recent remaining interaction wins. For example, focus then hover
                    // gives hover at 0.08; after the hover exits, focus is last again and animates
                    // to 0.1.
                    val next = interactions.lastOrNull() as UiInteraction?
                    if (transitionState.current as UiInteraction? != next) {
                        if (next != null) {
                            (transitionState.alphaProvider as ValueProvider).get()
                            val isHover = next is HoverEnter
                            val alpha = if (isHover) 0.08f else if (next is FocusGained) 0.1f else if (next is DragStart) 0.16f else 0.0f
                            // Hover keeps DEFAULT, while focus and drag use a 45 tween.
                            var spec: TweenAnimation = RippleAnimations.DEFAULT
                            if (!isHover) {
                                if (next is FocusGained) {
                                    spec = TweenAnimation(45, 0, Easings.defaultEasing)
                                } else if (next is DragStart) {
                                    spec = TweenAnimation(45, 0, Easings.defaultEasing)
                                }
                            }
                            scope.launch(block = StateLayerEnterLambda(transitionState, alpha, spec, null))
                        } else {
                            val previous = transitionState.current as UiInteraction?
                            var spec: TweenAnimation = RippleAnimations.DEFAULT
                            // The exit spec is the 150 tween only when the interaction that ended
                            // was a drag, and DEFAULT otherwise.
                            if (previous !is HoverEnter && previous !is FocusGained && previous is DragStart) {
                                spec = TweenAnimation(150, 0, Easings.defaultEasing)
                            }
                            scope.launch(block = StateLayerMultiLambda(transitionState, spec, null, 6))
                        }
                        // current is recorded after launching, so the next emit compares against
                        // the newest state.
                        transitionState.current = next
                    }
                }
            }

            8 -> {
                val index = value as Int?
                if (index != null) {
                    val searchState = target as StateFlowRef
                    if (index >= (searchState.value as SearchState).items.size - 4) {
                        val g = state as SearchViewModel
                        val current = g.uiState.value as SearchState
                        if (!current.isLoadingMore && !current.isRefreshing && !current.endReached) {
                            val query = (g.queryState.text.value as String).trim().toString()
                            if (!query.isBlank()) {
                                g.search(query, false, true)
                            }
                        }
                    }
                }
            }

            9 -> {
                // Both offsets are packed Longs whose low 32 bits are read as a Float.
                val l = (value as OffsetValue).packed
                val animated = state as AnimatedValue
                val d = (animated.value as OffsetValue).packed and 9223372034707292159L
                // Snaps when either masked value equals the constant, or when the low halves are
                // equal as floats. Otherwise it animates in the target scope.
                if (d == 9205357640488583168L || (l and 9223372034707292159L) == 9205357640488583168L || Float.fromBits(
                        ((animated.value as OffsetValue).packed and 4294967295L).toInt()
                    ) == Float.fromBits((l and 4294967295L).toInt())
                ) {
                    animated.snapTo(OffsetValue(l))
                } else {
                    (target as CoroutineScope).launch(block = AnimateOffsetLambda(animated, l, null, 1))
                }
            }

            else -> {
                value as UiInteraction
                // Any kind not matched above, negatives included, lands here. Start increments the
                // counter, release or cancel decrements it, and isPressed holds while the count is
                // above 0. The node is invalidated only on change.
                val pressCount = state as Ref.IntRef
                when (value) {
                    is PressStart -> pressCount.element++
                    is PressRelease -> pressCount.element--
                    is PressCancel -> pressCount.element--
                }
                val nonZero = pressCount.element > 0
                val node = target as PressStateNode
                if (node.isPressed != nonZero) {
                    node.isPressed = nonZero
                    NodeInvalidation.invalidateNode(node)
                }
            }
        }
    }
}
