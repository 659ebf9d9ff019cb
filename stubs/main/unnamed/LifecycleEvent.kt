// Stand-in for androidx.lifecycle.Lifecycle.Event: each event with the state it leads to.
package unnamed

enum class LifecycleEvent(val target: LifecycleState) {
    ON_CREATE(LifecycleState.CREATED),
    ON_START(LifecycleState.STARTED),
    ON_RESUME(LifecycleState.RESUMED),
    ON_PAUSE(LifecycleState.STARTED),
    ON_STOP(LifecycleState.CREATED),
    ON_DESTROY(LifecycleState.DESTROYED),
}
