// Stand-in for Compose UI's PointerInputEventHandler: the gesture code a pointerInput modifier runs on its node.
package androidx.compose.ui.input.pointer

fun interface PointerInputEventHandler {
    suspend fun invoke(node: unnamed.PointerInputNode)
}
