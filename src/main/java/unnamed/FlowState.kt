package unnamed

/** kotlinx MutableStateFlow(initial) under another name (the same join as ProviderState). */
class FlowState(initial: Any?) : ProviderState(initial)
