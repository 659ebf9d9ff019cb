package unnamed

import android.content.SharedPreferences

/** Favourite video ids, kept in "draneren_favorites" under "favorite_ids"; DraneRenApp restores them. */
object FavoritesStore {
    @JvmField
    var preferences: SharedPreferences? = null

    @JvmField
    val favoriteIds: FlowState = CommonUtils.mutableFlowOf(emptySet<Int>())

    /** Adds a favourite on the server (RemoteApiCall kind 0); the ids follow once it confirms. */
    suspend fun add(videoId: Int): Boolean = change(RemoteApiCall(0, videoId), videoId, true)

    /** Removes a favourite on the server (RemoteApiCall kind 4); the ids follow once it confirms. */
    suspend fun remove(videoId: Int): Boolean = change(RemoteApiCall(4, videoId), videoId, false)

    private suspend fun change(call: RemoteApiCall, videoId: Int, add: Boolean): Boolean {
        val response = runCatching { kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) { call.execute() } }.getOrNull()
        if (response == null || isFailedResponse(response)) return false
        @Suppress("UNCHECKED_CAST")
        val current = favoriteIds.value as Set<Int>
        val ids = if (add) current + videoId else current - videoId
        favoriteIds.value = ids
        preferences?.edit()?.putStringSet("favorite_ids", ids.map { it.toString() }.toSet())?.apply()
        return true
    }
}
