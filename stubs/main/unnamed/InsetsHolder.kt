// Stand-in for androidx.core's WindowInsetsCompat as its builder reads it: bounding rects and insets per type bit.
package unnamed

import android.graphics.Rect

/** Insets in px. */
class InsetBounds(@JvmField val left: Int, @JvmField val top: Int, @JvmField val right: Int, @JvmField val bottom: Int) {
    override fun equals(other: Any?): Boolean =
        other is InsetBounds && left == other.left && top == other.top && right == other.right && bottom == other.bottom

    override fun hashCode(): Int = ((left * 31 + top) * 31 + right) * 31 + bottom

    /**
     * This uses parentheses, while androidx's Insets.toString writes the same fields inside
     * braces, as Insets{left=..., bottom=...}.
     */
    override fun toString(): String = "Insets(left=$left, top=$top, right=$right, bottom=$bottom)"

    companion object {
        @JvmField
        val NONE = InsetBounds(0, 0, 0, 0)

        /** The larger inset on each side. */
        @JvmStatic
        fun combine(a: InsetBounds, b: InsetBounds): InsetBounds =
            InsetBounds(maxOf(a.left, b.left), maxOf(a.top, b.top), maxOf(a.right, b.right), maxOf(a.bottom, b.bottom))
    }
}

/** Type bits 1..512 to slots 0..9. */
object InsetTypes {
    @JvmStatic
    fun getIndex(type: Int): Int {
        require(type in 1..512 && Integer.bitCount(type) == 1) { "type needs to be >= FIRST and <= LAST, type=$type" }
        return Integer.numberOfTrailingZeros(type)
    }
}

class InsetsHolder(source: InsetsHolder?) {
    @JvmField
    val impl: Impl = Impl(source?.impl)

    class Impl(source: Impl?) {
        private val rects: HashMap<Int, List<Rect>> = HashMap(source?.rects ?: emptyMap())
        private val altRects: HashMap<Int, List<Rect>> = HashMap(source?.altRects ?: emptyMap())
        private val targets: HashMap<Int, InsetBounds> = HashMap(source?.targets ?: emptyMap())

        fun getRectsByDirection(type: Int): List<Rect> = rects[type] ?: emptyList()

        fun getRectsByDirectionOrderedAlt(type: Int): List<Rect> = altRects[type] ?: emptyList()

        fun getTarget(type: Int): InsetBounds = targets[type] ?: InsetBounds.NONE

        fun setRects(type: Int, list: List<Rect>, alternative: List<Rect>) {
            rects[type] = list
            altRects[type] = alternative
        }

        fun setTarget(type: Int, insets: InsetBounds) {
            targets[type] = insets
        }
    }
}
