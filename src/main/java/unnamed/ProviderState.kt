package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

/** kotlinx MutableStateFlow(initial) under another name: hands every call on to the real one. */
open class ProviderState(initial: Any?) : MutableStateFlow<Any?> by MutableStateFlow(initial), ReadableState
