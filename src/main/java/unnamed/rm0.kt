package unnamed

/** The downloads poller that CoroutineTask kind 5 runs while its lifecycle is resumed. */
typealias rm0 = cacheSpeedSampler
