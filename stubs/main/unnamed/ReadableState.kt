package unnamed

import kotlinx.coroutines.flow.StateFlow

// Stand-in name for a state flow that compose code collects as state (ProviderState is one).
interface ReadableState : StateFlow<Any?>
