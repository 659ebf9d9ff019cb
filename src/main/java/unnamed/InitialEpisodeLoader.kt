package unnamed

import android.content.Context
import android.util.Log
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive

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
        offlineCopy()?.let { return it }
        return try {
            playUrlOf(RemoteApiCall(5, episodeId).execute() as JsonElement)
        } catch (e: ApiException) {
            Log.w("EpisodeLoader", "resolvePlay failed for episode $episodeId", e)
            null
        }
    }

    private fun offlineCopy(): String? {
        val id = "$videoId:$episodeId"
        return try {
            val manager = DownloadRegistry.INSTANCE.manager(context)
            val rows = manager.index.query(3)
            rows.use {
                val cursor = it.cursor
                var uri: String? = null
                while (uri == null && cursor.moveToPosition(cursor.position + 1)) {
                    val request = DownloadRowReader.read(cursor).request
                    if (request.id == id) uri = android.net.Uri.fromFile(manager.fileFor(id)).toString()
                }
                uri
            }
        } catch (e: Exception) {
            Log.w("EpisodeLoader", "download index read failed", e)
            null
        }
    }

    private fun playUrlOf(answer: JsonElement): String? {
        val root = answer as? JsonObject ?: return null
        val data = root["data"] as? JsonObject ?: root
        val url = (data["url"] ?: data["play_url"])?.jsonPrimitive?.contentOrNull
        return url?.takeIf { it.isNotEmpty() }
    }
}
