/*
 * Runs an endless polling loop that loads a list of items on the IO dispatcher and swaps each item
 * for the repository snapshot entry with the same key, where one exists. It then publishes the
 * list, the summed byte progress and per-item byte rates to the given states. Each round is a
 * load, then a sampling pass, then a delay of 1000 ms when some item has status 2, or 2500 ms
 * otherwise. Byte counts and sample times are kept in itemsState's element between passes, so each
 * pass can compute a rate against the one before. While the load is suspended, the working
 * references are parked in the fields and are restored when label is 1.
 */
package unnamed

import android.content.Context
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Two-argument suspend lambda: the first argument becomes scope and the second is the
 * continuation. The five states are passed unchanged to each fresh copy made by create.
 */
class CacheSpeedSampler(
    @JvmField val appContext: Context,
    @JvmField val itemsState: ObjectRef,
    @JvmField val listState: MutableState,
    @JvmField val speedsState: AnimationState,
    @JvmField val speedState: MutableState,
    completion: Continuation<Any?>?
) : SuspendLambdaBase(2, completion), CoroutineFunction {
    /**
     * Starts a fresh copy bound to p2 and reports COROUTINE_SUSPENDED to the caller whatever the
     * started body returned.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        (create(p2 as Continuation<Any?>, p1) as CacheSpeedSampler).invokeSuspend(Unit)
        return COROUTINE_SUSPENDED
    }

    override fun create(q: Continuation<Any?>, u: Any?): Continuation<Any?> {
        val sampler = CacheSpeedSampler(appContext, itemsState, listState, speedsState, speedState, q)
        sampler.scope = u
        return sampler
    }

    /**
     * label 0 is first entry, 1 is a resume after the load and 2 is a resume after the delay; any
     * other value fails. The local step picks the loop branch: 1 loads, 2 samples, 3 restarts
     * after the delay, and 0 wraps the error.
     */
    override fun invokeSuspend(result: Any?): Any? {
        val scope = this.scope
        var ctx: Context? = null
        var stateRef: ObjectRef? = null
        var listTarget: MutableState? = null
        var totalTarget: AnimationState? = null
        var speedTarget: MutableState? = null
        var loaded: Any? = null
        var error: Throwable? = null
        var step: Int
        val state = label
        if (state != 0) {
            if (state != 1) {
                if (state != 2) {
                    Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                ResultUtils.throwOnFailure(result)
                step = 3
            } else {
                // Resuming after the load: the locals were lost at suspension, so the references
                // parked before withContext are restored here.
                speedTarget = previousStates
                totalTarget = tracker
                listTarget = totalTracker
                stateRef = lastStates
                ctx = savedContext
                try {
                    ResultUtils.throwOnFailure(result)
                    // A failed load is kept as error and becomes a FailureResult in the loop,
                    // which then treats the round as having no active item.
                    loaded = result
                    step = 2
                } catch (e: Throwable) {
                    error = e
                    step = 0
                }
            }
        } else {
            ResultUtils.throwOnFailure(result)
            step = 1
        }
        // Samples the items forever, waiting longer while none is active
        while (true) {
            val outcome: Any? = when (step) {
                1 -> {
                    ctx = appContext
                    stateRef = itemsState
                    listTarget = listState
                    totalTarget = speedsState
                    speedTarget = speedState
                    try {
                        val defaultDispatcher = DispatcherProvider.default
                        val io = IoDispatcher.INSTANCE
                        val task = LoadTask(2, null, ctx)
                        this.scope = scope
                        this.savedContext = ctx
                        this.lastStates = stateRef
                        this.totalTracker = listTarget
                        this.tracker = totalTarget
                        this.previousStates = speedTarget
                        this.label = 1
                        // LoadTask runs on the IO dispatcher; if it suspends, the fields written
                        // just above are what the label-1 branch reads back.
                        loaded = CoroutineBuilders.withContext(io, task, this)
                        if (loaded === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                        step = 2
                    } catch (e: Throwable) {
                        error = e
                        step = 0
                    }
                    continue
                }
                3 -> {
                    step = 1
                    continue
                }
                0 -> FailureResult(error!!)
                else -> try {
                    val iterable = loaded as List<*>
                    // The snapshot items are indexed by key so each loaded entry can be replaced
                    // by the snapshot's version. A loaded entry with no match is kept as it is,
                    // and for duplicate snapshot keys the later entry wins because put overwrites.
                    val items = ItemRepository.INSTANCE.snapshot(ctx!!).items
                    var capacity = MapUtils.capacity(CollectionUtils.sizeOrDefault(items, 10))
                    // The presize capacity is clamped to at least 16.
                    if (capacity < 16) {
                        capacity = 16
                    }
                    val byKey = LinkedHashMap<Any?, Any?>(capacity)
                    for (item in items) {
                        byKey.put((item as ItemEntry).info.key, item)
                    }
                    val list = ArrayList<ItemEntry>(CollectionUtils.sizeOrDefault(iterable, 10))
                    for (element in iterable) {
                        val entry = element as ItemEntry
                        val cached = byKey.get(entry.info.key) as ItemEntry?
                        list.add(cached ?: entry)
                    }
                    val currentTimeMillis = System.currentTimeMillis()
                    val speeds = HashMap<Any?, Any?>()
                    val samples = HashMap<Any?, Any?>()
                    val size = list.size
                    var hasActive = false
                    var total = 0L
                    var index = 0
                    while (index < size) {
                        val entry = list.get(index)
                        index++
                        var bytes = entry.progress.bytes
                        // Negative progress counts as zero, so it neither lowers the total nor
                        // produces a negative rate.
                        if (bytes < 0L) {
                            bytes = 0L
                        }
                        total += bytes
                        // A sample is recorded for every item, active or not, so a rate can be
                        // computed on the first pass after an item reaches status 2.
                        samples.put(entry.info.key, ValuePair(bytes, currentTimeMillis))
                        if (entry.status == 2) {
                            val previous = (stateRef!!.element as Map<*, *>).get(entry.info.key) as ValuePair?
                            if (previous != null) {
                                val previousBytes = (previous.first as Number).toLong()
                                val previousTime = (previous.second as Number).toLong()
                                // Bytes per second since the previous sample
                                if (currentTimeMillis > previousTime && bytes >= previousBytes) {
                                    // Example: 5000 bytes now against 3000 bytes 2000 ms earlier
                                    // gives (2000 * 1000) / 2000 = 1000. A clock that did not
                                    // advance, or a byte count that went down, leaves no entry for
                                    // that key.
                                    val speed = (bytes - previousBytes) * 1000L / (currentTimeMillis - previousTime)
                                    speeds.put(entry.info.key, speed)
                                }
                            }
                        }
                    }
                    // Replacing the stored samples drops keys that left the list, so their history
                    // does not carry over to a later pass.
                    stateRef!!.element = samples
                    listTarget!!.setValue(list)
                    totalTarget!!.setLong(total)
                    speedTarget!!.setValue(speeds)
                    // The delay depends only on whether any item has status 2; the scan stops at
                    // the first match.
                    if (!list.isEmpty()) {
                        var position = 0
                        while (position < list.size) {
                            val status = list.get(position).status
                            position++
                            if (status == 2) {
                                hasActive = true
                                break
                            }
                        }
                    }
                    hasActive
                } catch (e: Throwable) {
                    FailureResult(e)
                }
            }
            // A failed load or sampling pass falls back to the slower 2500 ms delay instead of
            // ending the loop.
            var active = outcome
            if (active is FailureResult) {
                active = false
            }
            val delayMillis = if (active as Boolean) 1000L else 2500L
            this.scope = scope
            // The parked references are cleared before the delay. After it, step 3 sends the loop
            // back to step 1, which reads them fresh from the constructor fields.
            this.savedContext = null
            this.lastStates = null
            this.totalTracker = null
            this.tracker = null
            this.previousStates = null
            this.label = 2
            if (MiscUtils.delay(delayMillis, this) === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
            step = 3
        }
    }

    /**
     * Resume point: 0 not started, 1 waiting on the load, 2 waiting on the delay.
     */
    @JvmField
    var label = 0

    @JvmField
    var scope: Any? = null

    /**
     * savedContext through previousStates hold the working references only while the load is
     * suspended.
     */
    @JvmField
    var savedContext: Context? = null

    @JvmField
    var lastStates: ObjectRef? = null

    @JvmField
    var totalTracker: MutableState? = null

    @JvmField
    var tracker: AnimationState? = null

    @JvmField
    var previousStates: MutableState? = null
}
