// Stand-in for androidx.lifecycle.LifecycleOwner (g = getLifecycle).
package unnamed

interface fr1 {
    fun g(): hr1
}
