package unnamed

/** One queued action; it runs against the target the queue hands it. */
fun interface ActionItem {
    suspend fun perform(target: ActionTarget)
}

/** What queued actions act on. */
typealias ActionTarget = Any

/** Runs [item] against the target [provider] gives, finishing before it returns. */
suspend fun performAction(item: ActionItem, provider: () -> ActionTarget) {
    item.perform(provider())
}
