// Stand-in for Compose UI's vector PathNode base: whether a segment is a curve or a quadratic (mask bits 1 and 2 keep false).
package unnamed

abstract class PathSegment @JvmOverloads constructor(mask: Int, isCurve: Boolean = false, isQuad: Boolean = false) {
    @JvmField
    val isCurve: Boolean = if (mask and 1 != 0) false else isCurve

    @JvmField
    val isQuad: Boolean = if (mask and 2 != 0) false else isQuad
}
