package unnamed

import com.draneren.app.data.api.RustBridge
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

/** The fallback fetch after a player error: resolveFallback for the failing playlist pair, as JSON. */
class EpisodeFetchTask(
    completion: Continuation?,
    val episodeId: Int,
    val sourceId: Int,
) : suspend (CoroutineScope) -> JsonElement {
    override suspend fun invoke(scope: CoroutineScope): JsonElement =
        Json.parseToJsonElement(RustBridge.INSTANCE.resolveFallback(episodeId, sourceId))
}
