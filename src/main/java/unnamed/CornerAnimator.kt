package unnamed

/**
 * Moves [target] to [targetValue]; when [enabled], the animation is picked from the
 * interaction that starts ([onStart]) or from the one the current value belongs to.
 */
class CornerAnimator(
    val target: AnimatedValue,
    val targetValue: Float,
    val enabled: Boolean,
    val onStop: ElevationLevels,
    val onStart: InteractionEvent?
) : suspend (TaskScope) -> Unit {

    override suspend fun invoke(scope: TaskScope) {
        val current = (target.targetValue as Dimension).value
        // Already at the target, so no animation or snap is needed.
        if (Dimension.areEqual(current, targetValue)) {
            return
        }
        if (!enabled) {
            target.snapTo(Dimension(targetValue))
            return
        }

        val from = (target.targetValue as Dimension).value
        // The earlier interaction is inferred only from the current value: the pressed, hovered or
        // focused level.
        val previous: InteractionEvent? = when {
            Dimension.areEqual(from, onStop.pressed) -> PressEvent(0L)
            Dimension.areEqual(from, onStop.hovered) -> HoverEvent()
            Dimension.areEqual(from, onStop.focused) -> FocusEvent()
            else -> null
        }

        var spec: MotionSpec? = null
        // A starting interaction takes precedence; previous is only consulted when onStart is
        // null.
        if (onStart != null) {
            if (onStart is PressEvent || onStart is DragStartEvent || onStart is HoverEvent || onStart is FocusEvent) {
                spec = ElevationSpecs.enterSpec
            }
        } else if (previous != null) {
            if (previous is PressEvent || previous is DragStartEvent) {
                spec = ElevationSpecs.exitSpec
            } else if (previous is HoverEvent) {
                spec = ElevationSpecs.hoverExitSpec
            } else if (previous is FocusEvent) {
                spec = ElevationSpecs.exitSpec
            }
        }

        // With no recognised interaction, the value jumps straight to the target.
        if (spec != null) {
            target.animateTo(Dimension(targetValue), spec)
        } else {
            target.snapTo(Dimension(targetValue))
        }
    }
}
