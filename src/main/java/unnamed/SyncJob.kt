/*
 * Fetches the favourite ids on the IO dispatcher, then updates the in-memory state before saving
 * the ids to preferences as strings.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive

/**
 * Favourites sync (RemoteApiCall kind 9): the server's favourite ids replace FavoritesStore's,
 * in state and in "draneren_favorites".
 */
object SyncJob {
    suspend fun run() {
        // Entries that are not integers are dropped and duplicate ids collapse. An answer that is
        // not a JSON array throws before either store changes.
        val ids = withContext(Dispatchers.IO, ApiCallWrapper(2, null, 3) as suspend CoroutineScope.() -> JsonElement).jsonArray
            .mapNotNull { it.jsonPrimitive.intOrNull }.toSet()
        FavoritesStore.favoriteIds.value = ids
        // Saving is skipped while preferences is null.
        FavoritesStore.preferences?.edit()?.putStringSet("favorite_ids", ids.map { it.toString() }.toSet())?.apply()
    }
}
