package unnamed

// Stand-in for androidx.activity.compose's ManagedActivityResultLauncher: launches through its registry state.
class ActivityLauncherHolder(@JvmField val registryState: RegistryState)
