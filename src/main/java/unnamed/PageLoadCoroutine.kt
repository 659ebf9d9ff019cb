/*
 * Two three-argument suspend lambdas share this class, and mode picks one at construction. In mode
 * 0 the first argument is a PageKey, and the body collects the PageSource into an IndexedCollector
 * built from the request and the key. In mode 1 the first argument is a flow collector and the
 * second is the argument for the stored function; the body calls the function and emits its
 * result. invoke builds a fresh instance for each call, so the fields carry only that run's state
 * across suspensions.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

class PageLoadCoroutine : SuspendLambdaBase, FlowCallback {
    /**
     * p3 is always the continuation. p2 is ignored in mode 0.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (mode) {
            0 -> {
                val next = PageLoadCoroutine(source = receiver as PageSource, pageRequest = target as PageRequest, completion = p3 as Continuation<Any?>)
                next.input = p1
                return next.invokeSuspend(Unit)
            }
            else -> {
                val next = PageLoadCoroutine(target as CoroutineFunction, p3 as Continuation<Any?>)
                next.input = p1
                next.receiver = p2
                return next.invokeSuspend(Unit)
            }
        }
    }

    constructor(source: PageSource, pageRequest: PageRequest, completion: Continuation<Any?>?) : super(3, completion) {
        mode = 0
        receiver = source
        target = pageRequest
    }

    constructor(source: CoroutineFunction, completion: Continuation<Any?>?) : super(3, completion) {
        mode = 1
        target = source
    }

    @JvmField
    var label = 0

    @JvmField
    var input: Any? = null

    // 0: collects the page source, 1: invokes the function and emits its result
    @JvmField
    val mode: Int

    @JvmField
    var receiver: Any? = null

    @JvmField
    val target: Any?

    override fun invokeSuspend(result: Any?): Any? {
        when (mode) {
            0 -> {
                // Mode 0 has one resume point: once collect returns, at once or through the
                // label-1 resume, the result is Unit.
                var outcome: Any? = Unit
                val state = label
                if (state != 0) {
                    if (state == 1) {
                        ResultUtils.throwOnFailure(result)
                    } else {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultUtils.throwOnFailure(result)
                    val key = input as PageKey
                    val source = receiver as PageSource
                    val request = target as PageRequest
                    val collector = IndexedCollector(1, request, key)
                    label = 1
                    if (source.collect(collector, this) === COROUTINE_SUSPENDED) {
                        outcome = COROUTINE_SUSPENDED
                    }
                }
                return outcome
            }
            else -> {
                val state = label
                val flow: FlowCollector3
                var value = result
                if (state != 0) {
                    if (state != 1) {
                        if (state == 2) {
                            ResultUtils.throwOnFailure(result)
                            return Unit
                        }
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    flow = input as FlowCollector3
                    ResultUtils.throwOnFailure(result)
                } else {
                    ResultUtils.throwOnFailure(result)
                    flow = input as FlowCollector3
                    val argument = receiver
                    val function = target as CoroutineFunction
                    // The collector is kept in input so that the label-1 resume can read it back.
                    input = flow
                    label = 1
                    // value comes from this direct call or, after a suspension, from the result
                    // passed to invokeSuspend.
                    value = function.invoke(argument, this)
                    if (value === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return finish(flow, value)
            }
        }
    }

    private fun finish(flow: FlowCollector3, value: Any?): Any? {
        // input is released before emitting, and label 2 makes the following resume just return
        // Unit.
        input = null
        this.label = 2
        if (suspend { flow.emit(value) }.startCoroutineUninterceptedOrReturn(this) !== COROUTINE_SUSPENDED) return Unit
        return COROUTINE_SUSPENDED
    }
}
