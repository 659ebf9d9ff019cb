// Stand-in for Compose material's swipe-to-dismiss state: the settled value and the offset of the swipe.
package unnamed

enum class SwipeState { StartToEnd, EndToStart, Settled }

/** The anchored node behind a swipe: its current value and its offset (px, negative towards the start). */
class NodeHolder @JvmOverloads constructor(initialValue: SwipeState = SwipeState.Settled) {
    @JvmField
    val currentValueState: SnapshotState = SnapshotMutableState(initialValue)

    @JvmField
    val offset = AnimatableFloat(0f)
}

class SwipeStateHolder @JvmOverloads constructor(@JvmField val node: NodeHolder = NodeHolder())
