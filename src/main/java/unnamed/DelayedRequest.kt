/*
 * Sends the position from settings, wrapped in Offsets, to source for target.
 */
package unnamed

class DelayedRequest (
    val source: FlowCallback,
    val target: PressScope,
    val settings: ScrollItem
) {
    suspend fun send() {
        source.handle(target, Offsets(settings.position))
    }
}
