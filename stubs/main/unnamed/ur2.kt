// Stand-in for the frame source a registry-backed frame clock registers with: told when a frame is wanted.
package unnamed

fun interface ur2 {
    fun a(registry: Any)
}
