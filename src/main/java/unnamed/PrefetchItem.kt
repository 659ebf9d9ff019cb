package unnamed

/** A video to prefetch. */
typealias PrefetchItem = com.draneren.app.data.model.Video
