/*
 * Loads a video's detail into Compose state. On success it stores the detail, saves it to
 * VideoDetailCache and clears the error. On any exception it shows the cached detail or, lacking
 * one, the detail_error string. The loading flag is reset in every case.
 */
package unnamed

import android.content.Context
import androidx.compose.runtime.MutableState
import com.draneren.app.R
import com.draneren.app.data.model.VideoDetail

class VideoDetailLoadCoroutine(
    private val videoId: Int,
    private val context: Context,
    private val loadingState: MutableState<Boolean>,
    private val detailState: MutableState<VideoDetail?>,
    private val errorState: MutableState<String?>,
) {
    suspend fun invoke() {
        loadingState.value = true
        try {
            try {
                val detail = VideoRepository.getDetail(videoId)
                detailState.value = detail
                VideoDetailCache.save(context, videoId, detail)
                errorState.value = null
            } catch (_: Exception) {
                // fall back to the locally saved detail when loading fails
                val saved = VideoDetailCache.load(context, videoId)
                if (saved != null) {
                    detailState.value = saved
                    errorState.value = null
                } else {
                    // Any detail already in detailState is left as it was.
                    errorState.value = context.getString(R.string.detail_error)
                }
            }
        } finally {
            loadingState.value = false
        }
    }
}
