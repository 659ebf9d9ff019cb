package unnamed

import kotlinx.coroutines.CoroutineScope

/** The connector's scope lookup for a NestedScrollNode (kind 10): the node's nested coroutine scope. */
class ScopeProvider(@JvmField val kind: Int, private val node: NestedScrollNode) : () -> CoroutineScope? {
    override fun invoke(): CoroutineScope? = node.getNestedCoroutineScope()
}

/** The connector passes Velocity objects where the node's callbacks take packed values. */
suspend fun NestedScrollConnection.onPreFling(available: Velocity): Velocity = onPreFling(available.packedValue)

suspend fun NestedScrollConnection.onPostFling(consumed: Velocity, available: Velocity): Velocity =
    onPostFling(consumed.packedValue, available.packedValue)
