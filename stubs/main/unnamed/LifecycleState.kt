// Stand-in for androidx.lifecycle.Lifecycle.State.
package unnamed

enum class LifecycleState { DESTROYED, INITIALIZED, CREATED, STARTED, RESUMED }
