package unnamed

/**
 * The launcher effect of rememberLauncherForActivityResult (kind 0): registers key and contract in the
 * registry, handing each result to the latest onResult, and unregisters when the effect is disposed.
 */
class ResultCallbackFactory(
    @JvmField val registryState: RegistryState,
    @JvmField val registry: LauncherRegistry,
    @JvmField val key: String,
    @JvmField val contract: ActivityContract,
    @JvmField val onResult: MutableState,
    @JvmField val kind: Int,
) : ResultCallback {
    override fun invoke(p1: Any?): Any? {
        registryState.launcher = registry.register(key, contract, ResultForwarder(onResult))
        return { registryState.launcher?.unregister() }
    }

    /** Calls the callback onResult holds at the time the result arrives. */
    class ResultForwarder(private val onResult: MutableState) : ResultCallback {
        @Suppress("UNCHECKED_CAST")
        override fun invoke(p1: Any?): Any? = (onResult.value as (Any?) -> Any?).invoke(p1)
    }
}
