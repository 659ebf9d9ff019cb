// Stand-in for Compose material's ripple state layer: the hover / focus / drag alpha animation of a ripple node.
package unnamed

class StateLayer {
    @JvmField var bounded: Boolean = true
    @JvmField var alphaProvider: Any? = null
    @JvmField var animatedAlpha: UpdateChecker = UpdateChecker(0f)
    @JvmField var interactions: Any? = ArrayList<Any>()
    @JvmField var current: Any? = null
}
