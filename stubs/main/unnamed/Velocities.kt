// Short names the app's files use for Compose UI's packed Velocity and Offset (one class each).
package unnamed

typealias Velocity = androidx.compose.ui.unit.Velocity
typealias VelocityValue = androidx.compose.ui.unit.Velocity
typealias Velocities = androidx.compose.ui.unit.Velocity
typealias PackedVector = androidx.compose.ui.unit.Velocity

typealias Offset = androidx.compose.ui.geometry.Offset
typealias Offsets = androidx.compose.ui.geometry.Offset
typealias PackedOffset = androidx.compose.ui.geometry.Offset
