package unnamed

// Stand-in for the image pipeline's default request options: fourteen option slots.
class ImageLoaderConfig(@JvmField val options: List<Any?> = List(14) { null }) {
    companion object {
        /** A copy whose slots with a clear bit in mask take value; the others are kept. */
        @JvmStatic
        fun copy(config: ImageLoaderConfig, value: Any?, mask: Int): ImageLoaderConfig =
            ImageLoaderConfig(config.options.mapIndexed { index, old -> if (mask and (1 shl index) == 0) value else old })
    }
}
