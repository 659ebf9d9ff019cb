package unnamed

import androidx.compose.foundation.MutatePriority
import kotlinx.coroutines.withTimeout

class PreventInputCoroutine(
    private val state: g6,
    private val targetValue: Any?,
    private val block: q31,
) {
    suspend fun invoke() {
        val apply = targetValue
        state.h(apply)
        val inputs = w5(state, 4)
        val action = n(block, state, null, 3)
        wh1.o(inputs, action)
    }
}

class AnimateToValueCoroutine(
    private val state: h6,
    private val targetValue: Any?,
    private val block: q31,
) {
    suspend fun invoke() {
        (state.f as bf2).value = targetValue
        // bl1.J runs after f holds the target and before the offset for it is read.
        wh1.o(x5(state, 3), n(block, state, null, 4))
        val offset = state.e().c(targetValue)
        (state.k as e6).a(offset, (state.j as xe2).g())
        (state.e as bf2).value = targetValue
        state.j(targetValue)
    }
}

class TimedShowCoroutine(
    private val state: zn3,
    private val showTarget: jk3,
    private val priority: MutatePriority,
) {
    suspend fun invoke() {
        // times out after 1500 ms; unless PreventUserInput, state.a() runs when it ends
        try {
            // withTimeout cancels the block after 1500 ms.
            withTimeout(1500L, xf(showTarget, null, 16))
        } finally {
            if (priority != MutatePriority.PreventUserInput) {
                state.a()
            }
        }
    }
}
