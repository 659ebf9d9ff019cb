// Stand-in for Compose foundation's pager and lazy list scrolling as screens call it: scroll to a page or an item.
package unnamed

import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** A pager screen's controller. */
class PagerHost(@JvmField val controller: ProgressLabelJob)

/** scrollToPage in continuation form: the pager moves to [page] at offset 0 on the next frame. */
fun ProgressLabelJob.scrollToPage(page: Int, continuation: Continuation): Any? = suspend {
    FrameClock.awaitFrameMillis()
    moveTo(page, 0f, false)
}.startCoroutineUninterceptedOrReturn(continuation)

/** A pager that may not have been laid out yet: positions are page indexes within its page count. */
class ScrollHost(@JvmField val pager: ProgressLabelJob) {
    @JvmField
    var isReady: Boolean = true

    /** Waits until the pager has been laid out (one frame at a time). */
    fun awaitReady(continuation: Continuation): Any? = suspend {
        while (!isReady) FrameClock.awaitFrameMillis()
    }.startCoroutineUninterceptedOrReturn(continuation)

    fun positionOf(number: Int): Int = number.coerceIn(0, pager.pageCount - 1)

    fun snapTo(position: Int, offset: Float, forceRemeasure: Boolean) = pager.moveTo(position, offset, forceRemeasure)
}

/** Compose's lazy list scroll position: the first visible item. */
class ListScrollPosition(private var index: Int) {
    fun currentIndex(): Int = index

    fun moveTo(newIndex: Int) {
        index = newIndex
    }
}

/** Compose's LazyListState: the first visible item of [itemCount]. */
class ListState(@JvmField val itemCount: Int, firstIndex: Int = 0) {
    @JvmField
    val scrollPosition = ListScrollPosition(firstIndex)
}

class ListScroller(@JvmField val listState: ListState, @JvmField val animation: AnimSpec?)

object ScrollUtils {
    /** Scrolls [state] by [items] items, one item per frame when animated, at once otherwise. */
    @JvmStatic
    fun scrollByItems(state: ListState, items: Int, animation: AnimSpec?, continuation: Continuation): Any? = suspend {
        val target = (state.scrollPosition.currentIndex() + items).coerceIn(0, maxOf(0, state.itemCount - 1))
        if (animation != null) {
            while (state.scrollPosition.currentIndex() != target) {
                FrameClock.awaitFrameMillis()
                val step = if (target > state.scrollPosition.currentIndex()) 1 else -1
                state.scrollPosition.moveTo(state.scrollPosition.currentIndex() + step)
            }
        }
        state.scrollPosition.moveTo(target)
    }.startCoroutineUninterceptedOrReturn(continuation)
}
