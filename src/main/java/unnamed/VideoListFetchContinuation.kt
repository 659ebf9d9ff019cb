/*
 * Runs one of four loading tasks, chosen by variant, in one resumable lambda class. For each
 * invoke, create copies variant, target and arguments into a fresh instance. Variant 0 calls
 * AppVersionHelper.loadItems and ignores failures. Variants 1 and 2 load a page of videos or play
 * history into the matching view model's uiState, and variant 3 loads one category's videos. Each
 * loading variant publishes a loading copy, sets label to 1 and starts the fetch. On the direct or
 * resumed result it de-duplicates and publishes the items, or publishes an error copy, and every
 * state write is a compare-and-set retry loop.
 */
package unnamed

import com.draneren.app.data.model.PlayHistory
import com.draneren.app.data.model.Video
import java.util.ArrayList
import java.util.HashSet
import java.util.concurrent.CancellationException
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

class VideoListFetchContinuation : SuspendLambdaBase, CoroutineFunction {
    var label: Int = 0
    // Selects which suspended block this instance runs.
    val variant: Int
    /**
     * For variants 1 and 2 this is the generation of this load, checked against
     * viewModel.generation before anything is published. Variant 3 uses it as the category index
     * and variant 0 passes it to loadItems.
     */
    val loadGeneration: Int
    /**
     * For variants 1 and 2, true restarts at page 1 and uses only the fetched items, and false
     * appends the next page to the current list; variant 3 writes it and its negation into the
     * loading copy.
     */
    val useRawSource: Boolean
    var target: Any? = null

    /**
     * Always builds variant 3; the second constructor builds variant 0 and the third takes the
     * variant as given.
     */
    constructor(viewModel: CategoryViewModel, loadGeneration: Int, useRawSource: Boolean, completion: Continuation?) : super(2, completion) {
        this.variant = 3
        this.target = viewModel
        this.loadGeneration = loadGeneration
        this.useRawSource = useRawSource
    }

    constructor(loadGeneration: Int, useRawSource: Boolean, completion: Continuation) : super(2, completion) {
        this.variant = 0
        this.loadGeneration = loadGeneration
        this.useRawSource = useRawSource
    }

    constructor(useRawSource: Boolean, viewModel: BaseViewModel, loadGeneration: Int, completion: Continuation?, variant: Int) : super(2, completion) {
        this.variant = variant
        this.useRawSource = useRawSource
        this.target = viewModel
        this.loadGeneration = loadGeneration
    }

    /**
     * Each call runs a fresh copy from create, so this instance keeps its initial label and can be
     * invoked again.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p2 as Continuation, p1) as VideoListFetchContinuation).invokeSuspend(UnitValue.INSTANCE)

    override fun create(completion: Continuation, value: Any?): Continuation {
        return when (this.variant) {
            0 -> {
                val copy = VideoListFetchContinuation(this.loadGeneration, this.useRawSource, completion)
                copy.target = value
                copy
            }
            1 -> VideoListFetchContinuation(this.useRawSource, this.target as VideoListViewModel, this.loadGeneration, completion, 1)
            2 -> VideoListFetchContinuation(this.useRawSource, this.target as PlayHistoryViewModel, this.loadGeneration, completion, 2)
            else -> VideoListFetchContinuation(this.target as CategoryViewModel, this.loadGeneration, this.useRawSource, completion)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        when (this.variant) {
            0 -> {
                if (label != 0) {
                    // On resume a failed load is swallowed, as a thrown one is on the direct path;
                    // both end with Unit.
                    if (label == 1) {
                        try {
                            ResultChecks.throwOnFailure(result)
                        } catch (e: Throwable) {
                            // A failed load is ignored.
                        }
                    } else {
                        ErrorLog.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    try {
                        // Target is cleared and label set to 1 before the suspending call, so a
                        // resume lands in the label 1 branch above.
                        this.target = null
                        this.label = 1
                        if (suspend { AppVersionHelper.loadItems(this.loadGeneration, this.useRawSource) }.startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    } catch (e: Throwable) {
                        // A failed load is ignored.
                    }
                }
                return UnitValue.INSTANCE
            }
            1 -> {
                val viewModel = this.target as VideoListViewModel
                val pageSize = viewModel.pageSize
                val state = viewModel.uiState
                // The do-while(false) labelled loading is only a jump target: break@loading skips
                // to the error copy after it, while each CancellationException is rethrown so
                // cancellation still propagates.
                loading@ do {
                    val response: Any? = if (label != 0) {
                        if (label != 1) {
                            ErrorLog.illegalState("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        try {
                            ResultChecks.throwOnFailure(result)
                            result
                        } catch (e: CancellationException) {
                            throw e
                        } catch (e: Exception) {
                            break@loading
                        }
                    } else {
                        ResultChecks.throwOnFailure(result)
                        // A restart sets page to 1 and writes an empty list before fetching;
                        // otherwise only the loading copy is written and page keeps its value.
                        if (this.useRawSource) {
                            viewModel.page = 1
                            do {
                                val value = state.value
                            } while (!state.compareAndSet(value, VideoListUiState.copyWith(value as VideoListUiState, EmptyItems.INSTANCE, true, false, false, false, null, 36)))
                        } else {
                            do {
                                val value = state.value
                            } while (!state.compareAndSet(value, VideoListUiState.copyWith(value as VideoListUiState, null, false, true, false, false, null, 59)))
                        }
                        try {
                            // page and query are read here, at the start of this load, and passed
                            // to fetchPage with the view model's pageSize.
                            val page = viewModel.page
                            val query = viewModel.query
                            this.label = 1
                            val fetched = suspend { VideoRepository.fetchPage(page, pageSize, query) }.startCoroutineUninterceptedOrReturn(this)
                            if (fetched === COROUTINE_SUSPENDED) {
                                return fetched
                            }
                            fetched
                        } catch (e: CancellationException) {
                            throw e
                        } catch (e: Exception) {
                            break@loading
                        }
                    }
                    try {
                        val pageResult = response as PageResult
                        // A newer load has changed viewModel.generation, so this result is stale
                        // and is dropped without touching page or state.
                        if (this.loadGeneration != viewModel.generation) {
                            return UnitValue.INSTANCE
                        }
                        // Page advances only after an accepted result, e.g. a restart fetches page
                        // 1 and leaves page at 2.
                        viewModel.page++
                        do {
                            val value = state.value
                            val current = value as VideoListUiState
                            // Appending joins the current videos and the new page, then
                            // de-duplicates by id keeping first occurrences. For example, current
                            // ids 1, 2, 3 plus fetched 3, 4 give 1, 2, 3, 4. The boolean after the
                            // three false values is items.size < pageSize, so with a pageSize of
                            // 20, 12 fetched items give true.
                            val source: Iterable<*> = if (this.useRawSource) pageResult.items else CollectionUtils.concat(current.videos, pageResult.items)
                            val seen = HashSet<Int>()
                            val unique = ArrayList<Video>()
                            for (item in source) {
                                val id = (item as Video).id
                                if (seen.add(id)) {
                                    unique.add(item)
                                }
                            }
                        } while (!state.compareAndSet(value, VideoListUiState.copyWith(current, unique, false, false, false, pageResult.items.size < pageSize, null, 32)))
                        return UnitValue.INSTANCE
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        // Falls through to the error state below.
                    }
                } while (false)
                // The error copy is published only when no newer load has started; its fourth
                // boolean is current.videos.isEmpty(), so it depends on whether videos were
                // already held.
                if (this.loadGeneration != viewModel.generation) {
                    return UnitValue.INSTANCE
                }
                do {
                    val value = state.value
                    val current = value as VideoListUiState
                } while (!state.compareAndSet(value, VideoListUiState.copyWith(current, null, false, false, current.videos.isEmpty(), false, null, 49)))
                return UnitValue.INSTANCE
            }
            2 -> {
                // Same flow as variant 1, for play history entries de-duplicated by videoId.
                val viewModel = this.target as PlayHistoryViewModel
                val state = viewModel.uiState
                loading@ do {
                    val response: Any? = if (label != 0) {
                        if (label != 1) {
                            ErrorLog.illegalState("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        try {
                            ResultChecks.throwOnFailure(result)
                            result
                        } catch (e: CancellationException) {
                            throw e
                        } catch (e: Exception) {
                            break@loading
                        }
                    } else {
                        ResultChecks.throwOnFailure(result)
                        if (this.useRawSource) {
                            viewModel.page = 1
                            do {
                                val value = state.value
                            } while (!state.compareAndSet(value, PlayHistoryUiState.copyWith(value as PlayHistoryUiState, EmptyItems.INSTANCE, true, false, false, false, false, 36)))
                        } else {
                            do {
                                val value = state.value
                            } while (!state.compareAndSet(value, PlayHistoryUiState.copyWith(value as PlayHistoryUiState, null, false, true, false, false, false, 59)))
                        }
                        try {
                            val page = viewModel.page
                            val query = viewModel.query
                            this.label = 1
                            // The page size is fixed at 20 here, matching the size < 20 check when
                            // the result is published.
                            val fetched = suspend { VideoRepository.fetchHistoryPage(page, 20, query) }.startCoroutineUninterceptedOrReturn(this)
                            if (fetched === COROUTINE_SUSPENDED) {
                                return fetched
                            }
                            fetched
                        } catch (e: CancellationException) {
                            throw e
                        } catch (e: Exception) {
                            break@loading
                        }
                    }
                    try {
                        val pageResult = response as PageResult
                        // A stale result from an older generation is dropped without changing page
                        // or state.
                        if (this.loadGeneration != viewModel.generation) {
                            return UnitValue.INSTANCE
                        }
                        viewModel.page++
                        do {
                            val value = state.value
                            val current = value as PlayHistoryUiState
                            // When appending, current entries come first, so a videoId already
                            // present keeps its existing entry and the newly fetched duplicate is
                            // dropped.
                            val source: Iterable<*> = if (this.useRawSource) pageResult.items else CollectionUtils.concat(current.entries, pageResult.items)
                            val seen = HashSet<Int>()
                            val unique = ArrayList<PlayHistory>()
                            for (item in source) {
                                val videoId = (item as PlayHistory).videoId
                                if (seen.add(videoId)) {
                                    unique.add(item)
                                }
                            }
                        } while (!state.compareAndSet(value, PlayHistoryUiState.copyWith(current, unique, false, false, false, pageResult.items.size < 20, false, 32)))
                        return UnitValue.INSTANCE
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        // Falls through to the error state below.
                    }
                } while (false)
                // Failures publish the error copy only for the current generation, with
                // current.entries.isEmpty() as the fourth boolean.
                if (this.loadGeneration != viewModel.generation) {
                    return UnitValue.INSTANCE
                }
                do {
                    val value = state.value
                    val current = value as PlayHistoryUiState
                } while (!state.compareAndSet(value, PlayHistoryUiState.copyWith(current, null, false, false, current.entries.isEmpty(), false, false, 49)))
                return UnitValue.INSTANCE
            }
            else -> {
                // Variant 3 has no generation check, so every result or failure it reaches is
                // published.
                val viewModel = this.target as CategoryViewModel
                val categories = viewModel.categories
                val state = viewModel.uiState
                loading@ do {
                    val response: Any? = if (label != 0) {
                        if (label != 1) {
                            ErrorLog.illegalState("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        try {
                            ResultChecks.throwOnFailure(result)
                            result
                        } catch (e: CancellationException) {
                            throw e
                        } catch (e: Exception) {
                            break@loading
                        }
                    } else {
                        ResultChecks.throwOnFailure(result)
                        // The two booleans are !useRawSource and useRawSource, so exactly one of
                        // them is true in the loading copy.
                        do {
                            val value = state.value
                            val current = value as CategoryUiState
                            val refresh = this.useRawSource
                        } while (!state.compareAndSet(value, CategoryUiState.copyWith(current, 0, null, !refresh, refresh, false, 3)))
                        // Example: with four categories, index 2 loads categories[2], while 4 or
                        // -1 load categories[0]. With no categories the [0] lookup throws an index
                        // exception, which the catch below turns into the error copy.
                        try {
                            // Out-of-range indexes fall back to the first category.
                            val category = (if (this.loadGeneration >= 0 && this.loadGeneration < categories.size) categories[this.loadGeneration] else categories[0]) as String
                            // Set before the fetch, so a resume enters the label 1 branch with the
                            // fetched list.
                            this.label = 1
                            val fetched = suspend { VideoRepository.fetchCategoryVideos(category) }.startCoroutineUninterceptedOrReturn(this)
                            if (fetched === COROUTINE_SUSPENDED) {
                                return fetched
                            }
                            fetched
                        } catch (e: CancellationException) {
                            throw e
                        } catch (e: Exception) {
                            break@loading
                        }
                    }
                    try {
                        // Nothing is appended here: the fetched list alone is de-duplicated by id,
                        // keeping the first video for each id, and then published.
                        val source = response as Iterable<*>
                        val seen = HashSet<Int>()
                        val unique = ArrayList<Video>()
                        for (item in source) {
                            val id = (item as Video).id
                            if (seen.add(id)) {
                                unique.add(item)
                            }
                        }
                        do {
                            val value = state.value
                        } while (!state.compareAndSet(value, CategoryUiState.copyWith(value as CategoryUiState, 0, unique, false, false, false, 1)))
                        return UnitValue.INSTANCE
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        // Falls through to the error state below.
                    }
                } while (false)
                // Any fetch or processing failure ends here, writing a copy whose third boolean is
                // true.
                do {
                    val value = state.value
                } while (!state.compareAndSet(value, CategoryUiState.copyWith(value as CategoryUiState, 0, null, false, false, true, 3)))
                return UnitValue.INSTANCE
            }
        }
    }
}
