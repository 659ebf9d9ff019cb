/*
 * Saves video details to the local store on the IO dispatcher and returns how many saves
 * succeeded.
 */
package unnamed

import android.content.Context
import android.util.Log
import com.draneren.app.data.local.LocalVideoStore
import com.draneren.app.data.model.VideoDetail
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Keeps video details on the device (LocalVideoStore); saveAll answers how many of the items it saved. */
class ItemStore(private val context: Context) {
    suspend fun saveAll(items: List<*>): Int = withContext(Dispatchers.IO) {
        LocalVideoStore.attach(context)
        var saved = 0
        for (item in items) {
            // Items that are not VideoDetail are skipped and not counted.
            val detail = item as? VideoDetail ?: continue
            try {
                LocalVideoStore.save(detail.video.id, detail)
                saved++
            } catch (e: Exception) {
                Log.w("ItemStore", "Saving video ${detail.video.id} failed: $e")
            }
        }
        saved
    }
}
