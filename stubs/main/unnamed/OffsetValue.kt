// Stand-in: Compose's Offset under the name the flow code uses, with packed for its packed value.
package unnamed

typealias OffsetValue = androidx.compose.ui.geometry.Offset

val OffsetValue.packed: Long
    get() = packedValue
