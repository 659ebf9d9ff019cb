package unnamed

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job

// StateFactory collects several library entry points under one cut-away name (kotlinx Job() here; others add theirs).
object StateFactory {
    /** kotlinx Job(). */
    @JvmStatic
    fun createJob(): CompletableJob = Job()

    // ---- compose state (helper ui) ----

    /** Compose mutableStateOf: a snapshot state. */
    @JvmStatic
    fun mutableStateOf(value: Any?): MutableState = bf2(value)

    /** Compose mutableStateOf under this name. */
    @JvmStatic
    fun stateOf(value: Any?): MutableState = bf2(value)

    /** Compose rememberUpdatedState. */
    @JvmStatic
    fun rememberUpdatedState(value: Any?, composer: m40): MutableState = os0.a0(value, composer) as MutableState

    /** Compose StateFlow.collectAsState: a remembered state the flow's values are written to while composed. */
    @JvmStatic
    fun collectAsState(flow: ReadableState, composer: m40): MutableState = ComposeKt.collectAsState(flow, composer)
}
