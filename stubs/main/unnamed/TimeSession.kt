// Stand-in for the image memory cache's size: clock.millis is its initial max size, setPosition sets the current one.
package unnamed

class TimeSession(initialMaxSize: Long) {
    @JvmField val lock: Any = Any()
    @JvmField val clock: Clock = Clock(initialMaxSize)

    @Volatile
    var maxSize: Long = initialMaxSize
        private set

    fun setPosition(size: Long) {
        synchronized(lock) { maxSize = size }
    }
}
