package unnamed

// Stand-in for androidx.activity's ActivityResultRegistryOwner: holds the activity's result registry.
interface ActivityResultRegistryOwner {
    fun getActivityResultRegistry(): LauncherRegistry
}
