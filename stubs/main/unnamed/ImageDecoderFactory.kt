package unnamed

import android.graphics.Bitmap
import android.graphics.BitmapFactory

// Stand-in for the image pipeline's decoder factory: decodes fetched bytes into a bitmap.
class ImageDecoderFactory {
    fun decode(bytes: ByteArray): Bitmap? = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
}
