// Stand-in for the frame source a registry-backed frame clock registers with: told when a frame is wanted.
package unnamed

fun interface FrameSource {
    fun a(registry: Any)
}
