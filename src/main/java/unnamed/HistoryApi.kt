package unnamed

import com.draneren.app.data.api.RustBridge
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonPrimitive

/** Play history on the server. */
object HistoryApi {

    /** Clears all of this device's history (clearHistory). */
    suspend fun clearAll(): Any? =
        withContext(Dispatchers.IO, ApiCallWrapper(2, null, 1) as suspend CoroutineScope.() -> Any?)

    /** Deletes one video's history entry (deleteHistory). */
    suspend fun remove(videoId: Int): Any? = RemoteApiCall(2, videoId).execute()

    /** Saves where an episode was left (updateHistory): seconds, the player's speed in percent, completed at the end. */
    fun save(videoId: Int, episodeId: Int, positionMs: Long, durationMs: Long): Any? = RemoteApiCall(0).callApi {
        AppVersionHelper.scope.parse(RustBridge.INSTANCE.updateHistory(videoId, episodeId, (positionMs / 1000).toInt(),
            (durationMs / 1000).toInt(), (PlayerController.speed * 100).toInt(), if (positionMs >= durationMs) 1 else 0))
    }
}

/** A response the server refused: "success": false, or a "code" other than 0. */
fun isFailedResponse(response: Any?): Boolean {
    if (response !is JsonObject) return false
    val success = response["success"]?.let { runCatching { it.jsonPrimitive.booleanOrNull }.getOrNull() }
    val code = response["code"]?.let { runCatching { it.jsonPrimitive.intOrNull }.getOrNull() }
    return success == false || (code != null && code != 0)
}
