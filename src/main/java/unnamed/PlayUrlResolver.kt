package unnamed

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive

/** An episode's current play URL from the backend (resolvePlay), or null when the answer has none. */
object PlayUrlResolver {
    suspend fun resolveUrl(episodeId: Int): String? {
        val root = RemoteApiCall(5, episodeId).execute() as? JsonElement as? JsonObject ?: return null
        val data = root["data"] as? JsonObject ?: root
        return (data["url"] ?: data["play_url"])?.jsonPrimitive?.contentOrNull
    }
}
