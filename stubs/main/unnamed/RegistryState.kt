package unnamed

// Stand-in for androidx.activity.compose's launcher holder state: the launcher registered for the composable, if any.
class RegistryState {
    @JvmField
    var launcher: RegisteredLauncher? = null
}
