package unnamed

// Stand-in for the image pipeline's registered decoder: its factory and the kind of data it takes (0 any).
class DecoderEntry(@JvmField val factory: ImageDecoderFactory, @JvmField val kind: Int)
