// Stand-in for a Compose node that follows focus interactions: isFocused, and the change count onFocusChanged records.
package unnamed

open class FocusIndicatorNode : ModifierNodeBase() {
    @JvmField var isFocused: Boolean = false
    @JvmField var focusChanges: Int = 0

    open fun onFocusChanged() {
        focusChanges++
    }
}
