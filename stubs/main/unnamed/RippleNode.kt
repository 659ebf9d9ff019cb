// Stand-in for Compose material's ripple node: the presses it draws, those waiting for a size, and its state layer.
package unnamed

open class RippleNode(@JvmField val bounded: Boolean, @JvmField val alphaProvider: ValueProvider) : ModifierNodeBase() {
    @JvmField var hasValidSize: Boolean = false
    @JvmField val pendingInteractions: ArrayList<Any> = ArrayList()
    @JvmField val ripples: ArrayList<PressStart> = ArrayList()
    @JvmField var stateLayer: StateLayer? = null

    open fun addRipple(press: PressStart) {
        ripples.add(press)
        NodeUpdates.invalidateDraw(this)
    }
}
