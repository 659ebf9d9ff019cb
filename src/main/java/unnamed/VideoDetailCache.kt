package unnamed

import android.content.Context
import com.draneren.app.data.local.LocalVideoStore
import com.draneren.app.data.model.VideoDetail

/**
 * The last good detail of each video, kept on the device (LocalVideoStore's files), so a failed
 * load can still show it. Prefetched details are held in memory.
 */
object VideoDetailCache {

    private val prefetched = java.util.concurrent.ConcurrentHashMap<Int, VideoDetail>()

    fun save(context: Context, videoId: Int, detail: VideoDetail) {
        LocalVideoStore.attach(context)
        LocalVideoStore.save(videoId, detail)
    }

    fun load(context: Context, videoId: Int): VideoDetail? {
        LocalVideoStore.attach(context)
        return LocalVideoStore.load(videoId) ?: prefetched[videoId]
    }

    fun remember(videoId: Int, detail: VideoDetail) {
        prefetched[videoId] = detail
    }
}
