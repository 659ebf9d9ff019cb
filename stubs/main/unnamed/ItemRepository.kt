package unnamed

// CacheSpeedSampler's name for the download manager singleton (the Media3 stand-in).
typealias ItemRepository = DownloadRegistry
