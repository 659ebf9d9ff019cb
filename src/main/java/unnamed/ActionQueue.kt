/*
 * Collects action items in a vector and performs each one, in order, against a single shared
 * target.
 */
package unnamed

import androidx.compose.runtime.collection.mutableVectorOf

class ActionQueue {
    val items = mutableVectorOf<ActionItem>()

    suspend fun runAll(gs: ActionTarget) {
        items.forEach { lr1 ->
            performAction(lr1) { gs }
        }
    }
}
