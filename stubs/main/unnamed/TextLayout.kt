// Stand-in for Compose text's TextLayout over an android.text.Layout: line and horizontal position lookups.
package unnamed

import android.text.Layout

class TextLayout(@JvmField val layout: Layout) {
    fun getLineEnd(line: Int): Int = layout.getLineEnd(line)

    /** Upstream at a line start reads the end of the line before it. */
    fun getPrimaryHorizontal(offset: Int, upstream: Boolean): Float {
        val line = LayoutUtils.getLineForOffset(layout, offset, upstream)
        return if (line < layout.getLineForOffset(offset)) layout.getLineRight(line) else layout.getPrimaryHorizontal(offset)
    }

    fun getSecondaryHorizontal(offset: Int, upstream: Boolean): Float {
        val line = LayoutUtils.getLineForOffset(layout, offset, upstream)
        return if (line < layout.getLineForOffset(offset)) layout.getLineRight(line) else layout.getSecondaryHorizontal(offset)
    }
}

object LayoutUtils {
    /** The offset's line; upstream, an offset at a line start belongs to the line before. */
    @JvmStatic
    fun getLineForOffset(layout: Layout, offset: Int, upstream: Boolean): Int {
        val line = layout.getLineForOffset(offset)
        return if (upstream && line > 0 && offset == layout.getLineStart(line)) line - 1 else line
    }
}

/** Takes a scroll delta and returns what it consumed. */
fun interface DeltaHandler {
    fun handle(delta: Float): Float
}
