package unnamed

// The elevation animation's names: the interactions it tells apart, the levels and the specs.

typealias InteractionEvent = UiInteraction
typealias HoverEvent = HoverEnter
typealias FocusEvent = FocusGained
typealias DragStartEvent = DragStart

/** Elevations (dp) by interaction. */
class ElevationLevels(
    @JvmField val default: Float,
    @JvmField val pressed: Float,
    @JvmField val focused: Float,
    @JvmField val hovered: Float,
    @JvmField val disabled: Float,
)

/** Material's elevation animations: into an interaction, out of one, and out of a hover. */
object ElevationSpecs {
    @JvmField
    val enterSpec: AnimSpec = TweenSpec(120, 0, Easings.defaultEasing)

    @JvmField
    val exitSpec: AnimSpec = TweenSpec(150, 0, Easings.cubicBezier(0.4f, 0f, 0.6f, 1f))

    @JvmField
    val hoverExitSpec: AnimSpec = TweenSpec(120, 0, Easings.cubicBezier(0.4f, 0f, 0.6f, 1f))
}
