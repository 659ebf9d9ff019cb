// Stand-in for androidx.lifecycle.LifecycleEventObserver.
package unnamed

interface dr1 {
    fun onStateChanged(owner: fr1?, event: xq1)
}
