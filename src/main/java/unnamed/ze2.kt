package unnamed

/** The long snapshot state (total downloaded bytes) that CoroutineTask kind 5 hands the downloads poller. */
typealias ze2 = AnimationState
