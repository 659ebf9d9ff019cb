/*
 * Drives gesture, nested scroll, fling, animation, insets and back-callback code under Robolectric
 * by calling node methods directly and feeding them hand-built pointer events. Finger turns
 * coordinates into a chain of PointerInputChange values, each carrying the previous time, position
 * and pressed state. attach puts a node on a fresh LayoutNode and sizes it before any event is
 * sent. Tests that need frame timing run under TestClock, which advances 16 ms per frame without
 * waiting, while effects driven by timers on other threads are polled with eventually. Connection
 * returns fixed amounts and records what it is shown, so the arithmetic of a nested-scroll chain
 * can be checked.
 */
package unnamed

import android.graphics.Rect
import android.view.ViewConfiguration
import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.runtime.MonotonicFrameClock
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerInputChange
import java.util.Collections
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Gestures, nested scroll, fling and animation on the node stand-ins. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class GesturesTest {
    /** A frame clock whose frames come at once, 16 ms apart. */
    private class TestClock : MonotonicFrameClock {
        /**
         * Accumulated frame time in nanoseconds, read before and after an animation to measure how
         * much frame time the animation used.
         */
        var nanos = 0L
        /**
         * Yields first so other coroutines on the blocking loop run between frames, then adds one
         * 16 ms frame. Ten frames reach 160 ms, so a 150 ms animation takes at least ten frames.
         */
        override suspend fun <R> withFrameNanos(onFrame: (Long) -> R): R {
            yield()
            nanos += 16_000_000L
            return onFrame(nanos)
        }
    }

    /**
     * Assertions in this class compare only the vertical half of packed offsets.
     */
    private fun y(packed: Long) = Offset.y(packed)

    /** Waits (up to 3 s) for [condition], for what timers on other threads do. */
    private suspend fun eventually(condition: () -> Boolean) {
        // Polls every 10 ms for up to 3 s, then asserts once more, so a timeout fails with the
        // condition still false.
        val end = System.currentTimeMillis() + 3000L
        while (!condition() && System.currentTimeMillis() < end) delay(10)
        assertTrue(condition())
    }

    private fun offset(x: Float, y: Float) = Offset.of(x, y)

    /** Builds pointer events for one pointer, each change knowing the one before. */
    private class Finger(private val node: PointerInputNode, private val id: Long = 1L) {
        // Uptime of the last change sent; each send advances it by afterMillis, 10 ms by default.
        private var time = 0L
        // Packed position of the last change, which becomes the previous position of the next
        // change only while the pointer is pressed.
        private var position = 0L
        private var pressed = false

        // The change's uptime is time + afterMillis and its previous uptime is time, so the first
        // two sends of a fresh Finger report 10 and 20. On a fresh down, the previous position
        // equals the current one, so the first change carries no movement.
        fun send(x: Float, y: Float, down: Boolean, afterMillis: Long = 10L): PointerInputChange {
            val change = PointerInputChange(id, time + afterMillis, Offset.of(x, y), down, time, if (pressed) position else Offset.of(x, y), pressed)
            time += afterMillis
            position = change.position
            pressed = down
            node.onPointerEvent(PointerEvent(listOf(change)))
            return change
        }

        fun down(x: Float, y: Float) = send(x, y, true)
        // A move builds the same kind of change as down; it differs only through the previous
        // position and pressed state kept from the last send.
        fun move(x: Float, y: Float) = send(x, y, true)
        fun up(x: Float, y: Float) = send(x, y, false)
    }

    /**
     * The size is packed with the width in the high 32 bits and the height in the low 32 bits, so
     * 400 by 300 becomes (400 shl 32) or 300.
     */
    private fun attach(node: ModifierNodeBase, sizeX: Int = 400, sizeY: Int = 300): ModifierNodeBase {
        LayoutNode().attach(node)
        if (node is PointerInputNode) node.size = (sizeX.toLong() shl 32) or sizeY.toLong()
        return node
    }

    /**
     * Returns fixed pre-scroll, post-scroll and pre-fling amounts. Post-scroll records each
     * (consumed, available) pair. Post-fling records the last pair and hands back all that was
     * available.
     */
    private class Connection(val pre: Long, val post: Long, val preFling: Long = 0L) : NestedScrollConnection {
        val seen = ArrayList<Pair<Long, Long>>()
        var postFlingSeen: Pair<Long, Long>? = null
        override fun onPreScroll(source: Int, available: Long): Long = pre
        override fun onPostScroll(source: Int, consumed: Long, available: Long): Long {
            seen.add(consumed to available)
            return post
        }
        override suspend fun onPreFling(available: Long): Velocity = Velocity(preFling)
        override suspend fun onPostFling(consumed: Long, available: Long): Velocity {
            postFlingSeen = consumed to available
            return Velocity(available)
        }
    }

    @Test
    fun nestedScrollAndFlingPassAlongATwoNodeChain() = runBlocking {
        // The parent's pre-scroll takes (0,30), its post-scroll (0,10) and its pre-fling (0,100).
        // The child's pre-scroll takes (0,50) and its post-scroll (0,30).
        val parentConnection = Connection(pre = offset(0f, 30f), post = offset(0f, 10f), preFling = Velocity.of(0f, 100f))
        val childConnection = Connection(pre = offset(0f, 50f), post = offset(0f, 30f))
        val parentLayout = LayoutNode()
        val parent = NestedScrollNode(parentConnection, null)
        parentLayout.attach(parent)
        val childLayout = LayoutNode(parentLayout)
        val child = NestedScrollNode(childConnection, null)
        childLayout.attach(child)

        // The parent takes (0,30) of (0,100); the child's connection takes (0,50) of the (0,70) left.
        assertEquals(80f, y(child.onPreScroll(1, offset(0f, 100f))))
        // The child takes (0,30) after scrolling; the parent sees (0,50) consumed and (0,50) left.
        assertEquals(40f, y(child.onPostScroll(1, offset(0f, 20f), offset(0f, 80f))))
        // The 40 returned above is the child's 30 plus the parent's 10.
        assertEquals(50f to 50f, y(parentConnection.seen[0].first) to y(parentConnection.seen[0].second))
        // The child's connection keeps its default pre-fling of 0, so the whole 100 comes from the
        // parent.
        assertEquals(100f, child.onPreFling(Velocity.of(0f, 500f)).y)
        // The nested scope is the parent's, found through the child's dispatcher without recursion.
        assertSame(parent.coroutineScope, child.dispatcher.coroutineScope)

        childLayout.detach()
        assertFalse(child.isAttached)
        // Post-fling still reaches the remembered parent after detach. The child's connection
        // hands back its full 300. The parent then sees consumed 100 + 300 = 400 and available 300
        // - 300 = 0, and adds nothing, so the total stays 300.
        val left = child.onPostFling(Velocity.of(0f, 100f), Velocity.of(0f, 300f))
        assertEquals(400f to 0f, y(parentConnection.postFlingSeen!!.first) to y(parentConnection.postFlingSeen!!.second))
        assertEquals(300f, left.y)
        // The connector reaches the remembered parent once the head is gone.
        assertEquals(300f, child.dispatcher.dispatchPostFling(Velocity.Zero, Velocity(Velocity.of(0f, 300f))).y)
    }

    @Test
    fun mouseWheelScrollingFlingsAndSettles() = runBlocking(TestClock()) {
        // The value starts at 500, so one wheel notch should leave it near 500 minus the
        // platform's vertical scroll factor.
        val scrollable = ScrollableState(500f, 1000f)
        val scale = ScrollScale(Orientation.Vertical, scrollable)
        val clock = Clock(0L)
        // The expected deltas are read back from this platform ViewConfiguration's scaled vertical
        // scroll factor.
        clock.viewConfiguration = ViewConfiguration.get(org.robolectric.RuntimeEnvironment.getApplication())
        val node = ScrollableNode(scale)
        val controller = FlingController(scale, clock, FlingDispatcher(node), Density(1f))
        // An unpressed change with a scroll delta of (0,1) is a single wheel notch.
        val wheel = PointerInputChange(1L, 100L, 0L, false, scrollDelta = offset(0f, 1f))
        // Accepting the wheel event queues a FlingVelocity on the controller's channel, and its
        // vertical delta is the negated factor.
        assertTrue(controller.shouldFling(PointerEvent(listOf(wheel))))
        val step = (controller.channel as EventChannel).tryReceive() as FlingVelocity
        val factor = (clock.viewConfiguration as ViewConfiguration).scaledVerticalScrollFactor
        assertEquals(-factor, y(step.delta))

        // Runs the fling with the test's own continuation, so the lines below run only after it
        // returns or resumes.
        suspendCoroutineUninterceptedOrReturn<Any?> { FlingController.performFling(controller, scale, step, 50f, 2f, it) }
        // The check allows half a pixel of tolerance around one notch.
        assertEquals(500f - factor, scrollable.value, 0.5f)
        assertFalse(controller.isFlinging)
        // The wheel's leftover speed flings on in the node's scope until it settles further up.
        assertTrue(scale.isFlinging)
        // The leftover fling is polled rather than awaited, and it must carry the value at least
        // 50 more pixels past the notch.
        eventually { !scale.isFlinging }
        assertTrue(scrollable.value < 500f - factor - 50f)
    }

    @Test
    fun pullToRefreshStretchesAndRefreshesPastItsLimit() = runBlocking(TestClock()) {
        var refreshes = 0
        // The refresh action counts its calls; the effect is built with false and a value of 100
        // as the remaining arguments.
        val effect = StretchEffect(false, object : VoidAction {
            override fun invoke(): Any? = refreshes++
        }, StretchAnimation(), 100f)
        LayoutNode().attach(effect)
        // All 60 of the post-scroll goes into the stretch, and the target becomes half of it, 30.
        assertEquals(60f, y(effect.onPostScroll(1, 0L, offset(0f, 60f))))
        assertEquals(60f, effect.stretchAmount.floatValue)
        assertEquals(30f, effect.targetStretch.floatValue)
        // A pre-scroll of -20 is taken back out of the stretch, leaving 60 - 20 = 40.
        assertEquals(-20f, y(effect.onPreScroll(1, offset(0f, -20f))))
        assertEquals(40f, effect.stretchAmount.floatValue)
        // A release below the limit does not refresh.
        assertEquals(300f, effect.onPreFling(Velocity.of(0f, 300f)).y)
        assertEquals(0, refreshes)
        // The release passes the whole velocity on and still clears the stretch.
        assertEquals(0f, effect.stretchAmount.floatValue)

        // A 240 pull is past 100, so the next release calls the refresh action once and drops the
        // target to 0.
        effect.onPostScroll(1, 0L, offset(0f, 240f))
        assertEquals(500f, effect.onPreFling(Velocity.of(0f, 500f)).y)
        assertEquals(1, refreshes)
        assertEquals(0f, effect.targetStretch.floatValue)
    }

    private class SwipeRecord {
        /**
         * Synchronized because actions may run on timer threads while the test thread reads the
         * list.
         */
        val calls: MutableList<String> = Collections.synchronizedList(ArrayList())
        fun action(name: String) = object : VoidAction {
            override fun invoke(): Any? = calls.add(name)
        }
        fun reporter(name: String): ProgressReporter = { value -> calls.add("$name=$value") }
    }

    /**
     * Each action and reporter records its name, so a test can see which kind of gesture the
     * session chose. Width is 400 and height is 200, and the other numbers and flag are passed as
     * they stand.
     */
    private fun swipeNode(record: SwipeRecord): PointerInputNode {
        val width = object : FloatSupplier {
            override fun invoke(): Any? = 400f
        }
        val height = object : FloatSupplier {
            override fun invoke(): Any? = 200f
        }
        val session = SwipeGestureSession(
            100L, record.action("press"), record.action("release"), record.action("horizontal"), record.action("rightVertical"),
            record.action("leftVertical"), record.reporter("dragX"), width, record.reporter("dragRight"), height,
            record.reporter("dragLeft"), record.action("endHorizontal"), record.action("endVertical"), 150L,
            record.reporter("double"), record.action("tap"), 10f, true,
        )
        return attach(PointerInputNode { session.invoke(it) }) as PointerInputNode
    }

    @Test
    fun swipeGesturesTellTheirKindsApart() = runBlocking {
        val record = SwipeRecord()
        val node = swipeNode(record)
        Finger(node).apply {
            down(100f, 100f); move(130f, 105f); move(150f, 105f); up(150f, 105f)
        }
        // 0.125 equals the 50 px from the down at x 100 to the last move at x 150, divided by the
        // width of 400.
        assertEquals(listOf("horizontal", "dragX=0.125", "endHorizontal"), record.calls.toList())

        record.calls.clear()
        Finger(node, 2).apply {
            down(100f, 100f); move(102f, 140f); move(102f, 150f); up(102f, 150f)
        }
        // The down at x 100 falls in the left half of the 400 width. -0.25 equals the 50 px
        // downward drag over the height of 200, negated.
        assertEquals(listOf("leftVertical", "dragLeft=-0.25", "endVertical"), record.calls.toList())

        record.calls.clear()
        Finger(node, 3).apply {
            down(300f, 100f); move(300f, 60f); up(300f, 60f)
        }
        // The down at x 300 falls in the right half; this short upward drag reports no dragRight
        // value.
        assertEquals(listOf("rightVertical", "endVertical"), record.calls.toList())

        record.calls.clear()
        val long = Finger(node, 4)
        long.down(200f, 100f)
        // The press comes from a timer while the pointer stays down without moving, so it is
        // polled for.
        eventually { record.calls.isNotEmpty() }
        assertEquals(listOf("press"), record.calls.toList())
        long.up(200f, 100f)
        assertEquals(listOf("press", "release"), record.calls.toList())

        record.calls.clear()
        Finger(node, 5).apply { down(100f, 100f); up(100f, 100f) }
        Finger(node, 6).apply { down(200f, 50f); up(200f, 50f) }
        // Two quick taps give one double report and no tap. 0.5 matches the second tap's x of 200
        // over the width of 400.
        assertEquals(listOf("double=0.5"), record.calls.toList())

        record.calls.clear()
        Finger(node, 7).apply { down(100f, 100f); up(100f, 100f) }
        // The single tap is reported only later, so it is polled for.
        eventually { record.calls.isNotEmpty() }
        assertEquals(listOf("tap"), record.calls.toList())
    }

    @Test
    fun seekBarDragGivesTheFractionAndATapPressesAndReleases() = runBlocking {
        val calls = Collections.synchronizedList(ArrayList<String>())
        val fraction = mutableFloatStateOf(0f)
        val dragging = mutableStateOf<Any?>(false)
        // Size packed as width 300 in the high 32 bits and height 20 in the low 32 bits. The start
        // action and the value callback record what the drag reports.
        val seekScope = CapturedValues(MeasuredNodeImpl((300L shl 32) or 20L), object : VoidAction {
            override fun invoke(): Any? = calls.add("start")
        }, { value: Any? -> calls.add("value=$value") }, fraction, dragging, 0)
        val handler: DragHandler = { _, moved -> calls.add("moved=$moved") }
        val seek = ProgressFlowCollector(seekScope, handler, object : VoidAction {
            override fun invoke(): Any? = calls.add("end")
        }, object : VoidAction {
            override fun invoke(): Any? = calls.add("cancel")
        }, 0)
        val seekNode = attach(PointerInputNode { seek.invoke(it) }, 300, 20) as PointerInputNode
        Finger(seekNode).apply { down(10f, 5f); move(150f, 5f); move(180f, 5f); up(180f, 5f) }
        // 0.5 is the first move's x of 150 over the width of 300. The later move to 180 shows only
        // in the moved deltas: the second move reports its full 30 px, while the first reports 132
        // of its 140.
        assertEquals(0.5f, fraction.floatValue)
        assertEquals(true, dragging.value)
        assertEquals(listOf("start", "value=0.5", "moved=132.0", "moved=30.0", "end"), calls.toList())

        calls.clear()
        val press = PressTracker()
        // Runs as a suspend block on the passed continuation. It records the press position, then
        // waits for the release result.
        val onPress = object : FlowCallback {
            override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = suspend {
                calls.add("pressed at ${p2}")
                calls.add("released=${(p1 as PressGestureScope).tryAwaitRelease()}")
            }.startCoroutineUninterceptedOrReturn(p3 as Continuation)
        }
        val scope = CoroutineScope(Dispatchers.Unconfined)
        // The tap callback can record before or after the press callback resumes with the release,
        // so the order of the three records is not fixed.
        val tap = ProgressFlowCollector(scope, onPress, { position: Any? -> calls.add("tap at $position") }, press, 1)
        val tapNode = attach(PointerInputNode { tap.invoke(it) }) as PointerInputNode
        Finger(tapNode).apply { down(50f, 5f); up(50f, 5f) }
        eventually { calls.size == 3 }
        // The sort moves the release record last, since it can land on either side of the tap
        // record.
        assertEquals(listOf("pressed at Offset(50.0, 5.0)", "tap at Offset(50.0, 5.0)", "released=true"), calls.toList().sortedBy { it.startsWith("released") })
    }

    @Test
    fun pointerWaitsTimeOut() = runBlocking {
        val node = attach(PointerInputNode {}) as PointerInputNode
        // No event is ever sent, so a 50 ms wait ends with null.
        assertNull(node.awaitPointerEventScope { withTimeoutOrNull(50L) { nextEvent(it) } })
        // A zero timeout runs on the default dispatcher and must return null within 3 s instead of
        // hanging.
        val zero = CoroutineScope(Dispatchers.Default).async { node.awaitPointerEventScope { withTimeoutOrNull(0L) { nextEvent(it) } } }
        assertNull(withTimeout(3000L) { zero.await() })
        // The Unconfined launch starts waiting at once on the test thread, so the event dispatched
        // 20 ms later reaches it.
        val waiting = launch(Dispatchers.Unconfined) {
            val event = node.awaitPointerEventScope { withTimeoutOrNull(2000L) { nextEvent(it) } }
            assertEquals(1, (event as PointerEvent).changes.size)
        }
        delay(20)
        node.dispatch(PointerEvent(listOf(PointerInputChange(1L, 0L, 0L, true, previousPressed = false))), EventPass.Main)
        waiting.join()
        // A 40x30 node under a 48x48 touch target gets 4 px of padding across and 9 down.
        node.size = (40L shl 32) or 30L
        val padding = node.awaitPointerEventScope { calculateCenterOffset() }
        // (48 - 40) / 2 = 4 and (48 - 30) / 2 = 9.
        assertEquals(4f to 9f, Offset.x(padding) to Offset.y(padding))
    }

    private suspend fun nextEvent(scope: PointerScope) = scope.awaitPointerEvent()

    @Test
    fun anchoredDragAndTheTooltipShowAndDismiss() = runBlocking(TestClock()) {
        // Two anchors, at 0 and 300, with the state starting at the closed anchor.
        val anchors = DraggableAnchors(mapOf("closed" to 0f, "open" to 300f))
        val state = AnchoredDraggableState("closed", anchors)
        // Runs SliderStepper on the drag scope, anchors and target as a suspend call on the fourth
        // argument, which is the continuation.
        val block = object : FourArgFunction {
            override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? = suspend {
                SliderStepper(state, 0f).invoke(p1 as AnchoredDragScope, p2 as DraggableAnchors, p3)
            }.startCoroutineUninterceptedOrReturn(p4 as Continuation)
        }
        PreventInputCoroutine(state, "open", block).invoke()
        // After moving toward open, the value read through state.j.g() equals the open anchor,
        // 300.
        assertEquals(300f, state.j.g())

        val tooltip = TooltipState()
        // show is launched in its own coroutine, so visibility can be checked while it is still
        // running and it can be joined afterwards.
        val shown = launch { tooltip.show(MutatePriority.UserInput) }
        eventually { tooltip.isVisible }
        tooltip.a()
        shown.join()
        assertFalse(tooltip.isVisible)
    }

    @Test
    fun tooltipDismissesAfterItsTimeout() = runBlocking {
        val tooltip = TooltipState()
        val started = System.nanoTime()
        tooltip.show(MutatePriority.UserInput)
        // Without any other call, show returns only after at least 1500 ms of wall time, measured
        // with nanoTime.
        assertTrue((System.nanoTime() - started) / 1_000_000L >= 1500L)
        assertFalse(tooltip.isVisible)
    }

    @Test
    fun pagerPicksItsSnapBoundFromTheFlingAndSettlesATinyOffset() = runBlocking(TestClock()) {
        // Built with 5 and 100 and driven on the test's own scope, so its animations use TestClock
        // frames.
        val pager = SnappingPagerState(5, 100f, this)
        val bound = ComposeSwitchLambda(6, pager, LayoutDir.Ltr)
        assertEquals(70f, bound.f(1000f, -30f, 70f) as Float)
        assertEquals(-30f, bound.f(-1000f, -30f, 70f) as Float)
        assertEquals(-30f, bound.f(0f, -30f, 70f) as Float)

        // Starts from page 1 with an offset of 0.2; a fling of 1000 is fully used and lands on
        // page 2.
        pager.moveTo(1, 0.2f, false)
        val adapter = ProgressRangeAdapter(Extractor(pager), pager)
        assertEquals(0f, adapter.adjust(pager, 1000f))
        assertEquals(2, pager.position())
        assertEquals(0f, pager.fraction())

        // A leftover offset of 0.0004 with no velocity settles to fraction 0 on the same page.
        pager.moveTo(3, 0.0004f, false)
        adapter.adjust(pager, 0f)
        assertEquals(3, pager.position())
        assertEquals(0f, pager.fraction())
    }

    @Test
    fun elevationTabIndicatorAndTransitionAnimationsReachTheirTargets() = runBlocking(TestClock()) {
        val elevation = UpdateChecker(Distance(0f))
        val levels = ElevationLevels(2f, 8f, 6f, 4f, 0f)
        // A press with target 8 brings the elevation to 8.
        CornerAnimator(elevation, 8f, true, levels, PressEvent(0L)).invoke(this)
        assertEquals(Distance(8f), elevation.value)
        // A press ends: from the pressed level the elevation animates back over the 150 ms exit spec.
        val clock = coroutineContext[MonotonicFrameClock] as TestClock
        val released = clock.nanos
        CornerAnimator(elevation, 2f, true, levels, null).invoke(this)
        assertEquals(Distance(2f), elevation.value)
        // At 16 ms per frame, the 150 ms exit needs at least ten frames.
        assertTrue(clock.nanos - released >= 150_000_000L)
        // From the focused level it animates back the same way.
        CornerAnimator(elevation, 6f, false, levels, null).invoke(this)
        val unfocused = clock.nanos
        CornerAnimator(elevation, 2f, true, levels, null).invoke(this)
        assertTrue(clock.nanos - unfocused >= 150_000_000L)
        CornerAnimator(elevation, 0f, false, levels, null).invoke(this)
        assertEquals(Distance(0f), elevation.value)

        val indicator = AnimatedSliderNode()
        var tabs: List<ItemOffsets> = emptyList()
        // The tabs are read through the observed value on each measure, so reassigning the local
        // list changes what the next measure sees.
        indicator.itemsState = ObservedValue { tabs }
        // A 100 ms linear tween, so the move back to tab 0 finishes after a few frames.
        indicator.animationState = TweenSpec(100, 0, Easings.linear)
        LayoutNode().attach(indicator)
        val child = MeasureTarget { constraints -> PlacedChild(ConstraintsHelper.maxWidth(constraints), 4) }
        val ltr = MeasureContext(Density(1f), LayoutDir.Ltr)
        assertEquals(0 to 0, indicator.measure(ltr, child, 0L).let { it.width to it.height })
        tabs = listOf(ItemOffsets(0f, 100f), ItemOffsets(100f, 80f))
        indicator.selectedIndex = 1
        var placed: PlacedChild? = null
        // Keeps the last placed child so its width and x can be checked after placement.
        val measureChild = MeasureTarget { constraints -> PlacedChild(ConstraintsHelper.maxWidth(constraints), 4).also { placed = it } }
        indicator.measure(ltr, measureChild, 0L).placeChildren()
        // Tab 1 starts at 100 with width 80.
        assertEquals(80 to 100, placed!!.width to placed!!.x)
        indicator.measure(MeasureContext(Density(1f), LayoutDir.Rtl), measureChild, 0L).placeChildren()
        // In right-to-left layout the same tab is placed at the negated x, -100.
        assertEquals(-100, placed!!.x)
        indicator.selectedIndex = 0
        indicator.measure(ltr, measureChild, 0L)
        // Selecting tab 0 starts animations of both edges; the loop polls every 20 ms until
        // neither is running.
        while (indicator.animatedEnd!!.isRunning || indicator.animatedStart!!.isRunning) delay(20)
        indicator.measure(ltr, measureChild, 0L).placeChildren()
        assertEquals(100 to 0, placed!!.width to placed!!.x)

        // An infinite transition's frame: at duration scale 2, 100 ms in is halfway through a 100 ms tween.
        val ratio = FixedRatio()
        // A duration scale of 2 halves progress, so 100 ms of frame time is 50 ms of play time.
        ratio.ratio.floatValue = 2f
        val ticks = TickSource()
        val linear = object : AnimationSpecValues(1f) {
            override fun valueAt(playTimeMillis: Long): Any? = (playTimeMillis / 100f).coerceAtMost(1f)
            override fun isFinishedAt(playTimeMillis: Long): Boolean = playTimeMillis >= 100L
        }
        val animation = Animation(linear, AnimationParent())
        ticks.animations.add(animation)
        val frame = ActionRunner(SnapshotMutableState(null), ticks, FloatRef(), CoroutineScope(ratio), 3)
        // The first frame at 0 sets the start, so the frame at 100 gives 50 ms of play time and a
        // value of 0.5.
        frame.run(0L)
        frame.run(100L)
        assertEquals(0.5f, animation.state.value)
        assertEquals(true, ticks.running.value)
        // At 200 the play time is 100 ms, so the tween is finished and the tick source stops
        // running.
        frame.run(200L)
        assertEquals(1f, animation.state.value)
        assertEquals(false, ticks.running.value)
    }

    @Test
    fun windowInsetsCombinePerType() {
        val holder = InsetsHolder(null)
        holder.impl.setTarget(1, InsetBounds(0, 50, 0, 0))
        holder.impl.setTarget(2, InsetBounds(0, 0, 0, 80))
        // Type 8 gets one rect in each list. The cache keeps the first list by direction index and
        // leaves the alternate slot empty.
        holder.impl.setRects(8, listOf(Rect(0, 600, 400, 800)), listOf(Rect(0, 0, 1, 1)))
        val applied = ArrayList<String>()
        val cache = object : RegionCache(holder) {
            override fun getProvider(): InsetsHolder = provider
            override fun onCombinedTarget(target: InsetBounds) { applied.add("system $target") }
            override fun onVerticalTarget(target: InsetBounds) { applied.add("gestures $target") }
            override fun applyTarget(target: InsetBounds) { applied.add("apply $target") }
        }
        assertEquals(1, cache.rectsByDirection[InsetTypes.getIndex(8)].size)
        assertNull(cache.rectsByDirectionAlt[InsetTypes.getIndex(8)])
        cache.applyPendingTargets()
        // No direction target has been set yet, so applying calls none of the overrides.
        assertTrue(applied.isEmpty())
        cache.setDirectionTarget(1, InsetBounds(0, 60, 0, 0))
        // Type 16 goes only to the vertical callback, while type 1's new value is merged with type
        // 2's 80 into the combined target.
        cache.setDirectionTarget(16, InsetBounds(10, 0, 10, 0))
        cache.applyPendingTargets()
        assertEquals(listOf("system ${InsetBounds(0, 60, 0, 80)}", "gestures ${InsetBounds(10, 0, 10, 0)}"), applied)
    }

    @Test
    fun backCallbacksEnableTheirChildren() {
        val container = object : ChildContainer(false) {
            override fun onStop() {}
        }
        val selectable = ChildItem(true)
        val other = ChildItem(false)
        container.children.add(selectable)
        container.children.add(other)
        // Enabling the container enables only the children built with true; disabling it turns
        // every child off.
        container.setEnabled(true)
        assertEquals(true to false, selectable.isEnabled to other.isEnabled)
        container.setEnabled(false)
        assertEquals(false to false, selectable.isEnabled to other.isEnabled)
    }
}
