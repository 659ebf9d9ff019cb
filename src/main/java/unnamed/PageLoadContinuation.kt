/*
 * Loads one page of a filtered video list into a list screen's state flow, and also supplies a
 * five-second countdown helper. The mode decides the preparation. INITIAL resets the page and
 * clears the items, REFRESH resets the page but keeps the items visible, and MORE only raises its
 * loading flag. The filters come from the current selection, and each fetch asks for 20 items. A
 * response is dropped when a newer request id has been issued meanwhile. Otherwise it is merged,
 * deduplicated by id and used to set the empty and no-more-data flags.
 */
package unnamed

import androidx.compose.runtime.MutableIntState
import com.draneren.app.data.model.Video
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

internal suspend fun CoroutineScope.pageLoadContinuation(
    mode: LoadMode,
    state: ListScreenViewModel,
    requestId: Int
) {
    val flow = state.state
    when (mode) {
        LoadMode.INITIAL -> {
            state.page = 1
            flow.update {
                it.copy(items = emptyList(), isLoading = true, isEmpty = false, noMoreData = false)
            }
        }
        LoadMode.REFRESH -> {
            state.page = 1
            flow.update {
                it.copy(isRefreshing = true, isEmpty = false, noMoreData = false)
            }
        }
        LoadMode.MORE -> flow.update { it.copy(isLoadingMore = true) }
    }
    try {
        val current = flow.value
        // A selected category index that is out of range falls back to id 0.
        val catId = current.categories.getOrNull(current.selectedCategoryIndex)?.id ?: 0
        // The "all" option means no filter
        val area = if (current.selectedArea == "\u5168\u90e8") null else current.selectedArea
        // A year that is not numeric also becomes 0, the same value used for the "all" option.
        val year = if (current.selectedYear == "\u5168\u90e8") 0 else current.selectedYear.toIntOrNull() ?: 0
        val sortKey = state.sortKeys[current.selectedSort]

        val response = RemoteApiCall.fetch(
            state.page, 20, catId, area, year, sortKey
        )

        // The staleness check comes before page++, so a superseded response leaves the page
        // counter untouched.
        if (requestId != state.latestRequestId) return
        state.page++

        flow.update { toState ->
            val merged = if (mode == LoadMode.MORE) toState.items + response.items else response.items
            // The first occurrence of each id wins, so existing ids [1,2] plus fetched ids [2,3]
            // give [1,2,3].
            val seen = HashSet<Int>()
            val deduped = ArrayList<Video>()
            for (i in merged) {
                if (seen.add(i.id)) deduped.add(element = i)
            }
            // noMoreData uses the raw page size rather than the deduplicated list, so 20 fetched
            // items that are all duplicates still count as a full page.
            toState.copy(
                items = deduped,
                isLoading = false,
                isLoadingMore = false,
                isRefreshing = false,
                isEmpty = deduped.isEmpty(),
                noMoreData = response.items.size < 20
            )
        }
    } catch (e: CancellationException) {
        // Cancellation is rethrown so that the generic Exception branch below does not swallow it.
        throw e
    } catch (e: Exception) {
        // Failures of stale requests are ignored so they cannot clear the loading flags of a newer
        // request.
        if (requestId == state.latestRequestId) {
            // After a failure, isEmpty reflects whatever items were already shown.
            flow.update { a ->
                a.copy(
                    isLoading = false,
                    isLoadingMore = false,
                    isRefreshing = false,
                    isEmpty = a.items.isEmpty()
                )
            }
        }
    }
}

/** Counts down from five, one step per second, then calls [onFinished]. */
internal suspend fun CoroutineScope.countdown(
    onFinished: () -> Unit,
    secondsLeft: MutableIntState
) {
    // secondsLeft shows 5 down to 1 and is never set to 0, and onFinished runs after the fifth
    // one-second delay.
    var remaining = 5
    while (remaining > 0) {
        secondsLeft.intValue = remaining
        delay(1000L)
        remaining--
    }
    onFinished()
}
