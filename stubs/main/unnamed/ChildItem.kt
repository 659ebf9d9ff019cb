// Stand-in for a child of a back-callback container: enabled only while selectable and its container is enabled.
package unnamed

open class ChildItem @JvmOverloads constructor(@JvmField var selectable: Boolean = true) {
    var isEnabled: Boolean = false
        private set

    open fun setEnabled(enabled: Boolean) {
        isEnabled = enabled
    }
}

/** A value handed to callbacks (a back event's kind, or a result of kind n). */
open class Signal(@JvmField val kind: Int)
