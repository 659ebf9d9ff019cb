package unnamed

import android.content.Context

// Stand-in for the image pipeline's loader factory, which the application implements.
interface ImageLoaderProvider {
    fun newImageLoader(context: Context): ImageLoaderImpl
}
