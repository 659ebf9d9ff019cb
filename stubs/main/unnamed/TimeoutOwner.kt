// Stand-in for the weak owner of a background-scaling callback: holder weakly refers to the image loader.
package unnamed

import java.lang.ref.WeakReference

class TimeoutOwner(holder: PlayerHolder) {
    @JvmField var holder: Any = WeakReference(holder)
    @JvmField var cleared: Boolean = false

    fun clear() {
        holder = WeakReference<PlayerHolder>(null)
        cleared = true
    }
}
