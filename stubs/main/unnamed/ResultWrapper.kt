package unnamed

import androidx.compose.runtime.RememberObserver

// Stand-in for the launcher's DisposableEffect: registers through its effect when remembered, unregisters when forgotten.
class ResultWrapper(effect: ResultCallback) : RememberObserver by DisposableEffectImpl(effect)
