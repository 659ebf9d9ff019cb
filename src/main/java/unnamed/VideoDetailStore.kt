package unnamed

/** The enqueuer's name for the on-device detail store. */
typealias VideoDetailStore = VideoDetailCache
