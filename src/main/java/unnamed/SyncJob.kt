package unnamed

import com.draneren.app.data.api.RustBridge
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive

/**
 * Favourites sync (RemoteApiCall kind 9): the server's favourite ids replace FavoritesStore's,
 * in state and in "draneren_favorites".
 */
object SyncJob {
    fun run() {
        val ids = Json.parseToJsonElement(RustBridge.INSTANCE.getFavoriteIds()).jsonArray
            .mapNotNull { it.jsonPrimitive.intOrNull }.toSet()
        FavoritesStore.favoriteIds.value = ids
        FavoritesStore.preferences?.edit()?.putStringSet("favorite_ids", ids.map { it.toString() }.toSet())?.apply()
    }
}
