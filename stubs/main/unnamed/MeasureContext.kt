// Stand-in for Compose UI's layout modifier measuring: constraints, measure scope, measured child and placement.
package unnamed

enum class LayoutDir { Ltr, Rtl }

/** Constraints packed as four 16-bit fields (min/max width, min/max height); 0xFFFF is unbounded. */
object ConstraintsHelper {
    @JvmStatic
    fun pack(minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int): Long =
        (minWidth.toLong() shl 48) or (maxWidth.toLong() shl 32) or (minHeight.toLong() shl 16) or maxHeight.toLong()

    @JvmStatic
    fun minWidth(constraints: Long): Int = ((constraints ushr 48) and 0xFFFF).toInt()

    @JvmStatic
    fun maxWidth(constraints: Long): Int = ((constraints ushr 32) and 0xFFFF).toInt()

    @JvmStatic
    fun minHeight(constraints: Long): Int = ((constraints ushr 16) and 0xFFFF).toInt()

    @JvmStatic
    fun maxHeight(constraints: Long): Int = (constraints and 0xFFFF).toInt()

    /** Constraints.copy with defaults: mask bits 1, 2, 4, 8 keep the old min/max width, min/max height. */
    @JvmStatic
    fun createConstraints(constraints: Long, minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int, mask: Int): Long = pack(
        if (mask and 1 != 0) minWidth(constraints) else minWidth,
        if (mask and 2 != 0) maxWidth(constraints) else maxWidth,
        if (mask and 4 != 0) minHeight(constraints) else minHeight,
        if (mask and 8 != 0) maxHeight(constraints) else maxHeight,
    )
}

/** A measured child; place records where it went. */
class PlacedChild(@JvmField val width: Int, @JvmField val height: Int) {
    @JvmField
    var x: Int = 0

    @JvmField
    var y: Int = 0

    fun place(x: Int, y: Int) {
        this.x = x
        this.y = y
    }
}

fun interface MeasureTarget {
    fun measure(constraints: Long): PlacedChild
}

/** A measure result: the size chosen and the block that places the children. */
class MeasureOutcome(
    @JvmField val width: Int,
    @JvmField val height: Int,
    @JvmField val alignmentLines: Map<*, *>,
    private val placement: (Any?) -> Any?,
) {
    fun placeChildren() {
        placement(this)
    }
}

/** The measure scope: density, layout direction and layout(). */
open class MeasureContext @JvmOverloads constructor(
    private val density: DensityScope = Density(1f),
    private val layoutDirection: LayoutDir = LayoutDir.Ltr,
) : DensityScope by density {
    fun getLayoutDirection(): LayoutDir = layoutDirection

    fun layout(width: Int, height: Int, alignmentLines: Map<*, *>, placement: (Any?) -> Any?): MeasureOutcome =
        MeasureOutcome(width, height, alignmentLines, placement)
}

interface LayoutNodeModifier {
    fun measure(measureScope: MeasureContext, measurable: MeasureTarget, constraints: Long): MeasureOutcome
}

/** Kind 19: a placement with nothing to place. */
class PlacementBlock(@JvmField val kind: Int) : (Any?) -> Any? {
    override fun invoke(scope: Any?): Any? = Unit
}

/** Kind 2: places the child at x (px from [x] in dp), y 0. */
class PlacementAction(
    private val child: PlacedChild,
    private val measureScope: MeasureContext,
    private val x: Float,
    @JvmField val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(scope: Any?): Any? {
        child.place(measureScope.roundToPx(x), 0)
        return Unit
    }
}

/** A tab's place: start offset and width, in dp. */
class ItemOffsets(@JvmField val start: Float, @JvmField val end: Float)

/** A state read as getValue(). */
fun interface ObservedValue {
    fun getValue(): Any?
}
