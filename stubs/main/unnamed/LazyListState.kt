// Stand-in for Compose's LazyListState: there is no viewport here, so no item counts as shown until a run scrolls;
// a LazyColumn given this state records a "list" whose press scrolls to its last item.
package unnamed

import androidx.compose.runtime.mutableStateOf

class LazyListState {
    private val lastVisible = mutableStateOf<Int?>(null)

    /** The number of items the list showed in its last pass. */
    @JvmField
    var itemCount = 0

    /** The index of the last item the viewport shows (layoutInfo.visibleItemsInfo.last().index), or null. */
    val lastVisibleIndex: Int?
        get() = lastVisible.value

    fun scrollToEnd() {
        lastVisible.value = itemCount - 1
    }
}
