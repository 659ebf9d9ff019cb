package unnamed

import android.content.Context

// Stand-in for the image pipeline's loader builder.
class ImageLoaderBuilder(private val context: Context) {
    @JvmField
    var components = ImageLoaderRegistry(emptyList(), emptyList(), emptyList(), emptyList(), emptyList())

    @JvmField
    var defaults: Any? = ImageLoaderConfig()

    @JvmField
    var memoryCache: LazyValue? = null

    fun build(): ImageLoaderImpl = ImageLoaderImpl(context.applicationContext, components, defaults as ImageLoaderConfig, memoryCache)
}
