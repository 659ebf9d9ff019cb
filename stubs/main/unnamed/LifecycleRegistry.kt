// Stand-in for androidx.lifecycle's Lifecycle (a registry): state c, observers added with a and removed with f.
package unnamed

open class LifecycleRegistry(private val owner: LifecycleOwner? = null) {
    @JvmField var c: LifecycleState = LifecycleState.INITIALIZED
    private val observers = ArrayList<LifecycleEventObserver>()

    /** addObserver: the new observer first gets the events that lead up to the current state. */
    fun a(observer: LifecycleEventObserver) {
        observers.add(observer)
        for (event in listOf(LifecycleEvent.ON_CREATE, LifecycleEvent.ON_START, LifecycleEvent.ON_RESUME)) {
            if (event.target > c || observer !in observers) break
            observer.onStateChanged(owner, event)
        }
    }

    /** removeObserver. */
    fun f(observer: LifecycleEventObserver) {
        observers.remove(observer)
    }

    /** Moves to the event's state and tells every observer. */
    fun handleEvent(event: LifecycleEvent) {
        c = event.target
        for (observer in observers.toList()) observer.onStateChanged(owner, event)
    }
}
