package unnamed

// Stand-in for the image pipeline's component registry: interceptors, mappers, keyers, fetchers, decoders.
class ImageLoaderRegistry(
    @JvmField val interceptors: List<Any?>,
    @JvmField val mappers: List<Any?>,
    @JvmField val keyers: List<Any?>,
    @JvmField val fetchers: List<Any?>,
    @JvmField val decoders: List<Any?>,
)
