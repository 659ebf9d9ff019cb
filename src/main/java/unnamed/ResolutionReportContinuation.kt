/*
 * Runs one of six short suspending tasks, chosen by variant, in one resumable lambda class. create
 * copies variant, target and arguments into a fresh instance, and invoke starts that copy with
 * Unit. Variant 0 reports two integers through reportResolution and wraps the outcome. Variant 1
 * saves them as text. Variant 2 reloads the first play history page. Variants 3 to 5 move a pager,
 * snap a scroll host or scroll a list to the index in number. A suspending variant sets label to 1
 * first, so the resumed call only finishes the work.
 */
package unnamed

import android.content.Context
import com.draneren.app.data.api.RustBridge
import com.draneren.app.data.model.PlayHistory
import java.util.ArrayList
import java.util.HashSet
import java.util.concurrent.CancellationException
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

class ResolutionReportContinuation : SuspendLambdaBase, CoroutineFunction {
    // Selects which suspended block this instance runs.
    val variant: Int
    // Resume state; variants 0 and 1 keep their first integer argument here instead.
    var label: Int = 0
    /**
     * Second integer for variants 0 and 1, the load generation for variant 2, and the target page
     * or item index for variants 3 to 5.
     */
    val number: Int
    /**
     * Receiver, cast per variant; variant 0 stores create's value here, but invokeSuspend never
     * reads it.
     */
    var target: Any? = null

    constructor(context: Context, value: Int, number: Int, completion: Continuation?) : super(2, completion) {
        this.variant = 1
        this.target = context
        this.label = value
        this.number = number
    }

    constructor(value: Int, completion: Continuation?, number: Int) : super(2, completion) {
        this.variant = 0
        this.label = value
        this.number = number
    }

    /**
     * Used for variants 2 to 5, where label starts at 0 and serves only as resume state.
     */
    constructor(receiver: Any?, number: Int, completion: Continuation?, variant: Int) : super(2, completion) {
        this.variant = variant
        this.target = receiver
        this.number = number
    }

    /**
     * Each call runs a fresh copy, so this instance keeps its initial label and can be invoked
     * again.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p2 as Continuation, p1) as ResolutionReportContinuation).invokeSuspend(UnitValue.INSTANCE)

    override fun create(completion: Continuation, value: Any?): Continuation {
        return when (this.variant) {
            0 -> {
                val copy = ResolutionReportContinuation(this.label, completion, this.number)
                copy.target = value
                copy
            }
            1 -> ResolutionReportContinuation(this.target as Context, this.label, this.number, completion)
            2 -> ResolutionReportContinuation(this.target as PlayHistoryViewModel, this.number, completion, 2)
            3 -> ResolutionReportContinuation(this.target as PagerHost, this.number, completion, 3)
            4 -> ResolutionReportContinuation(this.target as ScrollHost, this.number, completion, 4)
            else -> ResolutionReportContinuation(this.target as ListScroller, this.number, completion, 5)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        when (this.variant) {
            0 -> {
                ResultChecks.throwOnFailure(result)
                // Any throwable from reportResolution is captured as ResultFailure, so the caller
                // gets either the value or the failure inside ResultBox.
                val outcome: Any? = try {
                    RustBridge.INSTANCE.reportResolution(this.label, this.number)
                } catch (t: Throwable) {
                    ResultFailure(t)
                }
                return ResultBox(outcome)
            }
            1 -> {
                ResultChecks.throwOnFailure(result)
                // Example: label 3 and number 7 are saved as the text "3:7".
                return SettingsStore.save(this.target as Context, this.label.toString() + ":" + this.number)
            }
            2 -> {
                val viewModel = this.target as PlayHistoryViewModel
                val state = viewModel.uiState
                // The do-while(false) labelled loading is only a jump target: break@loading skips
                // to the reset after it, while each CancellationException is rethrown so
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
                        // Compare-and-set retries until the copy lands on an unchanged value, so a
                        // concurrent write to uiState is never lost.
                        do {
                            val value = state.value
                        } while (!state.compareAndSet(value, PlayHistoryUiState.copyWith(value as PlayHistoryUiState, null, false, false, false, false, true, 31)))
                        // This variant always requests page 1 with 20 items and the view model's
                        // current query.
                        viewModel.page = 1
                        try {
                            val query = viewModel.query
                            // Set before the fetch starts, so a later resume takes the label 1
                            // branch carrying the page result.
                            this.label = 1
                            val fetched = suspend { VideoRepository.fetchHistoryPage(1, 20, query) }.startCoroutineUninterceptedOrReturn(this)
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
                        // A mismatch means viewModel.generation has moved on to a newer load, so
                        // this stale page is dropped without touching page or state.
                        if (this.number != viewModel.generation) {
                            return UnitValue.INSTANCE
                        }
                        // After an accepted first page, page becomes 2 for the next load.
                        viewModel.page++
                        do {
                            val value = state.value
                            val current = value as PlayHistoryUiState
                            // Items are de-duplicated by videoId keeping the first one, e.g. ids
                            // 5, 8, 5 keep the entries for 5 and 8. The boolean after the three
                            // false values is items.size < 20, so 12 items give true and 20 give
                            // false.
                            val seen = HashSet<Int>()
                            val unique = ArrayList<PlayHistory>()
                            for (item in pageResult.items) {
                                val videoId = (item as PlayHistory).videoId
                                if (seen.add(videoId)) {
                                    unique.add(item)
                                }
                            }
                        } while (!state.compareAndSet(value, PlayHistoryUiState.copyWith(current, unique, false, false, false, pageResult.items.size < 20, false, 4)))
                        return UnitValue.INSTANCE
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        // Falls through to the reset below.
                    }
                } while (false)
                // Failures publish the reset copy only when no newer load has started.
                if (this.number != viewModel.generation) {
                    return UnitValue.INSTANCE
                }
                do {
                    val value = state.value
                } while (!state.compareAndSet(value, PlayHistoryUiState.copyWith(value as PlayHistoryUiState, null, false, false, false, false, false, 31)))
                return UnitValue.INSTANCE
            }
            3 -> {
                if (label != 0) {
                    if (label != 1) {
                        ErrorLog.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val controller = (this.target as PagerHost).controller
                    this.label = 1
                    // scrollToPage gets this instance as its continuation; after a resume its
                    // result is checked for failure and Unit is returned.
                    if (controller.scrollToPage(this.number, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return UnitValue.INSTANCE
            }
            4 -> {
                val scrollHost = this.target as ScrollHost
                if (label != 0) {
                    if (label != 1) {
                        ErrorLog.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    this.label = 1
                    // Waits for the scroll host first; snapTo then runs on both the direct and the
                    // resumed path.
                    if (scrollHost.awaitReady(this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                scrollHost.snapTo(scrollHost.positionOf(this.number), 0.0f, true)
                return UnitValue.INSTANCE
            }
            else -> {
                if (label != 0) {
                    if (label != 1) {
                        ErrorLog.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val scroller = this.target as ListScroller
                    val listState = scroller.listState
                    val animation = scroller.animation
                    // Example: with the current index at 3, number 7 scrolls by 4 items and number
                    // 1 by -2.
                    this.label = 1
                    // Scrolls by the distance between the current and the requested item.
                    val scrolled = ScrollUtils.scrollByItems(listState, this.number - listState.scrollPosition.currentIndex(), animation, this)
                    if (scrolled === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return UnitValue.INSTANCE
            }
        }
    }
}
