package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.util.LruCache
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File

// Stand-in for the image pipeline's loader: fetches a URL (http(s) or a file), decodes it with the registered
// decoders and keeps the bitmap in the memory cache.
class ImageLoaderImpl(
    @JvmField val context: Context,
    @JvmField val components: ImageLoaderRegistry,
    @JvmField val defaults: ImageLoaderConfig,
    private val memoryCache: LazyValue?,
) {
    private val client = OkHttpClient()

    @Suppress("UNCHECKED_CAST")
    private val cache: LruCache<String, Bitmap>? get() = memoryCache?.value as LruCache<String, Bitmap>?

    /** The image at url, or null when it can't be fetched or decoded. Blocking: call it off the main thread. */
    fun load(url: String): Bitmap? {
        cache?.get(url)?.let { return it }
        val bytes = try {
            if (url.startsWith("http://") || url.startsWith("https://")) {
                client.newCall(Request.Builder().url(url).build()).execute().use { if (it.isSuccessful) it.body?.bytes() else null }
            } else {
                File(url.removePrefix("file://")).readBytes()
            }
        } catch (e: Exception) {
            null
        } ?: return null
        val bitmap = components.decoders.firstNotNullOfOrNull { (it as DecoderEntry).factory.decode(bytes) } ?: return null
        cache?.put(url, bitmap)
        return bitmap
    }

    companion object {
        private var loader: ImageLoaderImpl? = null

        /** The application's loader, made once by its ImageLoaderProvider. */
        @JvmStatic
        @Synchronized
        fun get(context: Context): ImageLoaderImpl {
            val app = context.applicationContext
            return loader?.takeIf { it.context === app } ?: (app as ImageLoaderProvider).newImageLoader(app).also { loader = it }
        }
    }
}
