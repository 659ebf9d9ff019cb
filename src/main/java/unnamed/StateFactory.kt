package unnamed

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job

// StateFactory collects several library entry points (kotlinx Job()).
object StateFactory {
    /** kotlinx Job(). */
    @JvmStatic
    fun createJob(): CompletableJob = Job()

    // ---- compose state ----

    /** Compose mutableStateOf: a snapshot state. */
    @JvmStatic
    fun mutableStateOf(value: Any?): MutableState = SnapshotMutableState(value)

    /** Compose mutableStateOf under this name. */
    @JvmStatic
    fun stateOf(value: Any?): MutableState = SnapshotMutableState(value)

    /** Compose rememberUpdatedState. */
    @JvmStatic
    fun rememberUpdatedState(value: Any?, composer: ComposerImpl): MutableState = SnapshotStateFunctions.a0(value, composer) as MutableState

    /** Compose StateFlow.collectAsState: a remembered state the flow's values are written to while composed. */
    @JvmStatic
    fun collectAsState(flow: ReadableState, composer: ComposerImpl): MutableState = ComposeKt.collectAsState(flow, composer)
}
