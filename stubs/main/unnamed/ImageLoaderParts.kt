// Stand-in for the image loader's execute results and painter states (ResultMapper maps one to the other).
package unnamed

/** A decoded image of the given pixel size. */
class ImageData(@JvmField val width: Int, @JvmField val height: Int) {
    fun toItemAttrs(target: Any?, filterQuality: Int): ImagePainter = ImagePainter(this, target, filterQuality)
}

/** What draws an image into its target. */
data class ImagePainter(val image: ImageData, val target: Any?, val filterQuality: Int)

class ResultRequest(@JvmField val data: Any?, @JvmField val target: Any?)

sealed interface Outcome

class SuccessOutcome(@JvmField val result: ImageData, @JvmField val request: ResultRequest) : Outcome

class ErrorOutcome(@JvmField val result: ImageData?, @JvmField val error: Throwable, @JvmField val request: ResultRequest) : Outcome

data class SuccessItem(val attrs: ImagePainter, val scale: SuccessOutcome)

data class ErrorItem(val attrs: ImagePainter?, val scale: ErrorOutcome)
