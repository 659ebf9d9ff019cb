package unnamed

import android.app.ActivityManager
import android.content.Context
import android.graphics.Bitmap
import android.util.LruCache

// Stand-in for the image pipeline's memory cache builder (kind 1): a bitmap cache of a quarter of the app's memory class.
class MemoryCacheProvider(private val context: Context, @JvmField val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
        val maxBytes = (manager?.memoryClass ?: 64) * 1024 * 1024 / 4
        return object : LruCache<String, Bitmap>(maxBytes) {
            override fun sizeOf(key: String, value: Bitmap): Int = value.byteCount
        }
    }
}
