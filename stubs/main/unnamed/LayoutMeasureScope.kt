// Stand-in for Compose UI's layout-modifier measuring: measure scope, measurable, placeable, result and placement.
package unnamed

/** A layout modifier node's measure step. */
interface ScopeRef {
    fun measure(xw: LayoutMeasureScope, qw: MeasurableItem, l: Long): LayoutResult
}

interface MeasurableItem {
    fun measure(constraints: Long): PlacedItem
}

/** A measured child: its size and, once placed, its position. */
open class PlacedItem(@JvmField val width: Int, @JvmField val height: Int) {
    @JvmField var x: Int = 0
    @JvmField var y: Int = 0
    @JvmField var placed: Boolean = false

    fun place(x: Int, y: Int) {
        this.x = x
        this.y = y
        placed = true
    }
}

class LayoutResult(
    @JvmField val width: Int,
    @JvmField val height: Int,
    @JvmField val alignmentLines: Map<Any, Int>,
    @JvmField val placement: () -> Unit,
) {
    fun placeChildren() = placement()
}

open class LayoutMeasureScope {
    fun layout(width: Int, height: Int, alignmentLines: Map<Any, Int>, placement: () -> Unit): LayoutResult =
        LayoutResult(width, height, alignmentLines, placement)
}

/** Places a measured child at the origin (kind 3 of the placement lambdas). */
class PlaceAction(@JvmField val item: PlacedItem, @JvmField val kind: Int) : () -> Unit {
    override fun invoke() {
        item.place(0, 0)
    }
}
