// Stand-in for Compose's animation specs and Animatable factory as the ripple code names them.
package unnamed

typealias TweenAnimation = TweenSpec

object Animations {
    @JvmStatic
    fun animatableOf(initial: Float): UpdateChecker = UpdateChecker(initial)
}

object RippleAnimations {
    /** The ripple's default state-layer spec: a 15 ms linear tween. */
    @JvmField
    val DEFAULT: TweenSpec = TweenSpec(15, 0, Easings.linear)
}
