// Stand-in for androidx.lifecycle.LifecycleEventObserver.
package unnamed

interface LifecycleEventObserver {
    /**
     * Unlike androidx, whose source is never null, this stub's owner may be null.
     */
    fun onStateChanged(owner: LifecycleOwner?, event: LifecycleEvent)
}
