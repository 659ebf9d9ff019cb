// Stand-in for androidx.lifecycle's Lifecycle (a registry): state c, observers added with a and removed with f.
package unnamed

open class hr1(private val owner: fr1? = null) {
    @JvmField var c: yq1 = yq1.INITIALIZED
    private val observers = ArrayList<dr1>()

    /** addObserver: the new observer first gets the events that lead up to the current state. */
    fun a(observer: dr1) {
        observers.add(observer)
        for (event in listOf(xq1.ON_CREATE, xq1.ON_START, xq1.ON_RESUME)) {
            if (event.target > c || observer !in observers) break
            observer.onStateChanged(owner, event)
        }
    }

    /** removeObserver. */
    fun f(observer: dr1) {
        observers.remove(observer)
    }

    /** Moves to the event's state and tells every observer. */
    fun handleEvent(event: xq1) {
        c = event.target
        for (observer in observers.toList()) observer.onStateChanged(owner, event)
    }
}
