/*
 * Queues a download for each selected episode index. It first saves the video detail on the IO
 * dispatcher. Then, for each index that has both an episode and a stored URL, it resolves the play
 * URL, encodes the metadata as JSON and starts the download service with an add-download intent.
 * One message is shown after the loop, even when nothing was queued.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.draneren.app.data.model.VideoDetail
import com.draneren.app.player.VideoDownloadService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.enqueueVideoDownloads(context: Context, videoId: Int, tabs: VideoDetail, selected: List<Int>, episodes: ArrayList<Pair<Int, Any?>>, urls: ArrayList<String>, qualities: ArrayList<String>, messageHost: MessageHost) {
    withContext(Dispatchers.IO) { VideoDetailStore.save(context, videoId, tabs) }
    // selected holds indices into episodes, urls and qualities together, and indices missing from
    // episodes or urls are skipped without error.
    for (e in selected) {
        val episode = episodes.getOrNull(e) ?: continue
        val episodeId = episode.first
        urls.getOrNull(e)?.let { base ->
            // Falls back to the stored URL when resolving fails or yields an empty one.
            val f = runCatching { PlayUrlResolver.resolveUrl(episodeId) }.getOrNull()?.takeIf { it.isNotEmpty() } ?: base
            val title = tabs.video.title
            val cover = tabs.video.cover
            // A missing quality becomes an empty string rather than skipping the episode.
            val quality = qualities.getOrNull(e).orEmpty()
            val json = DownloadMetadataCodec.json.encodeToString(
                VideoDownloadMetadata.serializer(),
                VideoDownloadMetadata(videoId, episodeId, title, cover, quality),
            )
            // The id joins both ids, for example 12:345 for video 12 and episode 345, so each
            // episode gets its own download entry. The metadata goes in as the JSON string's
            // bytes.
            val req = DownloadRequest(
                "$videoId:$episodeId",
                Uri.parse(f),
                null,
                emptyList(),
                null,
                null,
                json.toByteArray(),
                null,
                null,
            )
            context.applicationContext.startService(
                Intent(context.applicationContext, VideoDownloadService::class.java)
                    .setAction("androidx.media3.exoplayer.downloadService.action.ADD_DOWNLOAD")
                    .putExtra("foreground", false)
                    .putExtra(
                        "download_request",
                        req,
                    )
                    .putExtra("stop_reason", 0),
            )
        }
    }
    // Runs once, after every selected index has been handled.
    messageHost.showMessage(context.getString(2131492922))
}
