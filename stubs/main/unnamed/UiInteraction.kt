// Stand-in for Compose foundation's interactions (press, hover, focus, drag) as the interaction flows carry them.
package unnamed

interface UiInteraction

/** A press at a packed position; PressEvent is the same press under a second name. */
class PressStart(@JvmField val packed: Long) : UiInteraction

typealias PressEvent = PressStart

class PressRelease(@JvmField val press: PressStart) : UiInteraction

class PressCancel(@JvmField val press: PressStart) : UiInteraction

class HoverEnter : UiInteraction

class HoverExit(@JvmField val enter: HoverEnter) : UiInteraction

class FocusGained : UiInteraction

class FocusLost(@JvmField val focus: FocusGained) : UiInteraction

class DragStart : UiInteraction

class DragStop(@JvmField val start: DragStart) : UiInteraction

class DragCancel(@JvmField val start: DragStart) : UiInteraction
