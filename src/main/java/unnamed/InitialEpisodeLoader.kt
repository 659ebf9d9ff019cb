package unnamed

import android.content.Context
import android.net.Uri
import android.util.Log

/**
 * The URL to play for one episode: the offline copy when the episode was downloaded (the file of the
 * completed download "videoId:episodeId"), else the URL that resolvePlay gives; null when neither is
 * available.
 */
class InitialEpisodeLoader(
    val context: Context,
    val videoId: Int,
    val episodeId: Int,
    completion: Continuation?,
) : suspend (CoroutineScope) -> String? {
    override suspend fun invoke(scope: CoroutineScope): String? {
        val id = "$videoId:$episodeId"
        @Suppress("UNCHECKED_CAST")
        val completed = (ClientInitCoroutine(1, null, context) as suspend CoroutineScope.() -> Set<*>)(scope)
        if (id in completed) return Uri.fromFile(DownloadRegistry.INSTANCE.manager(context).fileFor(id)).toString()
        return try {
            PlayUrlResolver.resolveUrl(episodeId)?.takeIf { it.isNotEmpty() }
        } catch (e: ApiException) {
            Log.w("EpisodeLoader", "resolvePlay failed for episode $episodeId", e)
            null
        }
    }
}
