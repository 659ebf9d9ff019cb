// Stand-in for androidx.lifecycle.Lifecycle.State.
package unnamed

enum class yq1 { DESTROYED, INITIALIZED, CREATED, STARTED, RESUMED }
