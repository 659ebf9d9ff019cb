// Stand-in for androidx.lifecycle.LifecycleOwner (g = getLifecycle).
package unnamed

interface LifecycleOwner {
    fun g(): LifecycleRegistry
}
