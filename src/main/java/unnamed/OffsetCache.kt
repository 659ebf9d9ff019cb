/*
 * Keeps one source, a TextLayout or a DeltaHandler depending on the constructor, plus a one-entry
 * cache made of a key and a float. For a TextLayout, getOffset remembers the last horizontal
 * position it looked up. For a DeltaHandler, accumulateSuspend adds each consumed delta to
 * cachedValue. Each method casts source, so only the method that matches the constructor may be
 * called.
 */
package unnamed

class OffsetCache {
    @JvmField
    val source: Any

    @JvmField
    var cachedKey: Int

    @JvmField
    var cachedValue: Float = 0f

    constructor(key: Int, handler: DeltaHandler) {
        this.cachedKey = key
        this.source = handler
    }

    constructor(textLayout: TextLayout) {
        this.source = textLayout
        this.cachedKey = -1
    }

    fun getOffset(offset: Int, upstream: Boolean, cache: Boolean, primary: Boolean): Float {
        val textLayout = source as TextLayout
        val atLineEdge = if (upstream) {
            val line = LayoutUtils.getLineForOffset(textLayout.layout, offset, upstream)
            val lineStart = textLayout.layout.getLineStart(line)
            val lineEnd = textLayout.getLineEnd(line)
            offset == lineStart || offset == lineEnd
        } else {
            false
        }
        // 每个偏移占四个槽位:主/副方向 × 是否位于行首/行尾
        val slot = if (primary) {
            if (atLineEdge) 0 else 1
        } else {
            if (atLineEdge) 2 else 3
        }
        // Example: offset 5, primary direction, not at a line edge gives key 5*4+1 = 21.
        val key = offset * 4 + slot
        if (this.cachedKey == key) {
            return this.cachedValue
        }
        val value = if (primary) textLayout.getPrimaryHorizontal(offset, upstream) else textLayout.getSecondaryHorizontal(offset, upstream)
        // When cache is false, the stored key and value stay as they were.
        if (cache) {
            this.cachedKey = key
            this.cachedValue = value
        }
        return value
    }

    suspend fun accumulateSuspend(delta: Float) {
        val consumed = (source as DeltaHandler).handle(delta)
        cachedValue += consumed
    }
}
