/*
 * Runs one search request as a suspend lambda with labels 0 (start), 1 (after QueryTask) and 2
 * (after VideoRepository.search). A new search resets viewModel.page to 1 and clears the video
 * list in uiState, while a load-more only changes flags. When saveToHistory is set, it runs
 * QueryTask and moves the query to the front of the history. It then fetches a page of 20 and, if
 * reqId still equals viewModel.requestId, advances the page and stores the deduplicated videos;
 * otherwise it drops the result. Each uiState change is retried with a freshly read value until
 * uiState.h returns true. Cancellation is rethrown, and other exceptions lead to the failure
 * update at the end.
 */
package unnamed

import com.draneren.app.data.model.Video
import java.util.concurrent.CancellationException
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

class VideoListUpdater(
    @JvmField val isLoadMore: Boolean,
    @JvmField val viewModel: SearchViewModel,
    @JvmField val saveToHistory: Boolean,
    @JvmField val trimmed: String,
    @JvmField val reqId: Int,
    completion: Continuation?,
) : SuspendLambda(2, completion), TwoArgFunction {
    /**
     * 0 at start, 1 after QueryTask, 2 after the search call; any other value at resume reaches
     * the error call.
     */
    @JvmField var label: Int = 0

    override fun g(o: Any?, o1: Any?): Any? {
        val scope = o as CoroutineScope
        return (p(o1 as Continuation, scope) as VideoListUpdater).r(Unit)
    }

    override fun p(q: Continuation, o: Any?): Continuation {
        val trimmed = this.trimmed
        val reqId = this.reqId
        return VideoListUpdater(isLoadMore, this.viewModel, saveToHistory, trimmed, reqId, q)
    }

    override fun r(o: Any?): Any? {
        val viewModel = this.viewModel
        val uiState = viewModel.uiState
        val state = this.label
        val reqId = this.reqId
        val isLoadMore = this.isLoadMore
        val trimmed = this.trimmed
        val suspended = COROUTINE_SUSPENDED
        // return@loaded jumps to reading the response, return@failed jumps to the failure update,
        // and return@done skips to the final Unit.
        run done@{
            run failed@{
                var response: Any? = null
                run loaded@{
                    run fetch@{
                        if (state != 0) {
                            if (state != 1) {
                                // The resume after the search: a failure result goes to the
                                // failure update, otherwise the result is parsed.
                                if (state == 2) {
                                    try {
                                        ResultUtils.throwOnFailure(o)
                                        response = o
                                        return@loaded
                                    } catch (e: CancellationException) {
                                        throw e
                                    } catch (e: Exception) {
                                        return@failed
                                    }
                                }
                                error("call to 'resume' before 'invoke' with coroutine")
                                return null
                            }
                            // The resume after QueryTask falls through to the history update.
                            ResultUtils.throwOnFailure(o)
                        } else {
                            ResultUtils.throwOnFailure(o)
                            if (isLoadMore) {
                                while (true) {
                                    val value = uiState.value
                                    if (uiState.h(value, SearchUiState.copyWith(value as SearchUiState, null, null, null, false, false, false, true, false, 191))) break
                                }
                            } else {
                                // A new search restarts paging at 1 before the state is reset and
                                // the fetch is made.
                                viewModel.page = 1
                                while (true) {
                                    val value = uiState.value
                                    if (uiState.h(value, SearchUiState.copyWith(value as SearchUiState, EmptyList.k, null, null, true, true, false, false, false, 70))) break
                                }
                            }
                            // Without saveToHistory, QueryTask and the history update are skipped
                            // and the search runs directly.
                            if (!saveToHistory) {
                                return@fetch
                            }
                            this.label = 1
                            if (km.U(CoroutineDispatchers.m, QueryTask(trimmed, null, 7), this) == suspended) {
                                return suspended
                            }
                        }
                        // Move the query to the top of the history, keeping at most 20 entries
                        while (true) {
                            val value = uiState.value
                            val current = value as SearchUiState
                            val history = CollectionHelpers.y0(current.history)
                            // Entries matching ValuePredicate(5, trimmed) are passed to o0 before
                            // trimmed is inserted at index 0.
                            CollectionHelpers.o0(history, ValuePredicate(5, trimmed))
                            history.add(0, trimmed)
                            // For example, 21 entries after the insert lose only the last one.
                            while (history.size > 20) {
                                history.removeAt(history.size - 1)
                            }
                            if (uiState.h(value, SearchUiState.copyWith(current, null, history, null, false, false, false, false, false, 253))) break
                        }
                    }
                    try {
                        val page = viewModel.page
                        this.label = 2
                        // The page is read before the call; the size of 20 requested here is the
                        // same 20 that the end-of-results check compares against.
                        response = suspend { VideoRepository.search(page, 20, trimmed) }.startCoroutineUninterceptedOrReturn(this)
                        if (response == suspended) {
                            return suspended
                        }
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        return@failed
                    }
                }
                try {
                    val page = response as VideoPage
                    // A newer search has started; drop this result
                    if (reqId != viewModel.requestId) {
                        return@done
                    }
                    // The page advances only for the request that is still current.
                    viewModel.page++
                    while (true) {
                        val value = uiState.value
                        val current = value as SearchUiState
                        val source: Iterable<*> = if (isLoadMore) CollectionHelpers.n0(current.videos, page.items) else page.items
                        // Keeps the first item for each id; for example, page ids [5, 5, 6] become
                        // [5, 6].
                        val seen = HashSet<Int>()
                        val unique = ArrayList<Any?>()
                        for (item in source) {
                            val id = (item as Video).id
                            if (seen.add(id)) {
                                unique.add(item)
                            }
                        }
                        // The end flag is true when fewer than 20 items came back; 12 items sets
                        // it, while exactly 20 leaves it false.
                        if (uiState.h(value, SearchUiState.copyWith(current, unique, null, null, false, false, false, false, page.items.size < 20, 22))) break
                    }
                    return@done
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                }
            }
            // The failure update applies only to the current request, and it passes whether the
            // existing video list is empty.
            if (reqId == viewModel.requestId) {
                while (true) {
                    val value = uiState.value
                    val current = value as SearchUiState
                    if (uiState.h(value, SearchUiState.copyWith(current, null, null, null, false, false, current.videos.isEmpty(), false, false, 151))) break
                }
            }
        }
        return Unit
    }
}
