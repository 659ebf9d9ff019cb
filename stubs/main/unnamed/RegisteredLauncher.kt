package unnamed

// Stand-in for androidx.activity's registered ActivityResultLauncher: a key in a registry with its contract.
class RegisteredLauncher(@JvmField val registry: LauncherRegistry, @JvmField val key: String, @JvmField val contract: ActivityContract) {
    fun unregister() {
        registry.unregister(key)
    }
}
