// Stand-in for a cancel handler: kind 0 closes the registration handle it holds.
package unnamed

class CloseHandleOnCancel(@JvmField val a: Int, @JvmField val b: Any?) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        (b as? AutoCloseable)?.close()
    }
}
