/*
 * Loads home screen data into a HomeViewModel's UI state: it flags loading or refreshing, fetches
 * JSON on the IO dispatcher, maps its tabs and per-tab blocks into HomeTab and HomeBlock values,
 * then publishes them. Each state write is a read, copy and compareAndSet loop, and any failure
 * except cancellation ends in an error state.
 */
package unnamed

import android.util.Log
import com.draneren.app.data.model.HomeTab
import com.draneren.app.data.model.Video
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonElement
import java.util.concurrent.CancellationException

class HomeLoadCoroutine(
    private val viewModel: HomeViewModel,
    private val forceRefresh: Boolean
) {
    suspend fun run() {
        val state = viewModel.uiState
        // forceRefresh picks the flag: true sets isRefreshing and clears isLoading, false does the
        // reverse; the loop retries if another writer changed the state between the read and the
        // compareAndSet.
        do {
            val old = state.value
            val loadingState = old.copy(
                isLoading = !forceRefresh,
                isRefreshing = forceRefresh,
                error = false
            )
        } while (!state.compareAndSet(old, loadingState))
        try {
            val jsonObj = withContext(
                Dispatchers.IO,
                HomeJsonTask(2, null, 4) as suspend CoroutineScope.() -> JsonElement
            )
            val map = JsonElementAccessors.f(jsonObj)

            // A missing "tabs" key yields no tabs, and a tab without "id" or "name" gets 0 or an
            // empty string.
            val tabs = (map["tabs"]?.let { JsonElementAccessors.e(it) } ?: emptyList())
                .map { tabJson ->
                    val m = JsonElementAccessors.f(tabJson)
                    HomeTab(
                        id = m["id"]?.let { JsonElementAccessors.c(JsonElementAccessors.g(it)) } ?: 0,
                        name = m["name"]?.let { JsonElementAccessors.g(it).a() } ?: ""
                    )
                }

            val tabContent = map["tab_content"]?.let { JsonElementAccessors.f(it) } ?: emptyMap()
            // Keys of "tab_content" are kept as they are, and a tab entry without "blocks" maps to
            // a TabContent with an empty block list.
            val blocksMap = tabContent.mapValues { (_, tabJson) ->
                TabContent(
                    blocks = JsonElementAccessors.f(tabJson)["blocks"]
                        ?.let { JsonElementAccessors.e(it) }
                        ?.map { blockJson ->
                            val b = JsonElementAccessors.f(blockJson)
                            val rawItems = b["items"]?.let { JsonElementAccessors.e(it) } ?: emptyList()
                            // Only type has a non-empty default, "grid"; a single item that fails
                            // to deserialize as Video aborts the whole load into the error branch.
                            HomeBlock(
                                name = b["name"]?.let { JsonElementAccessors.g(it).a() }.orEmpty(),
                                type = b["type"]?.let { JsonElementAccessors.g(it).a() } ?: "grid",
                                items = rawItems.map { viewModel.json.a(it, Video.serializer()) as Video },
                                moreLink = b["more_link"]?.let { JsonElementAccessors.g(it).a() }.orEmpty(),
                                theme = b["theme"]?.let { JsonElementAccessors.g(it).a() }.orEmpty()
                            )
                        } ?: emptyList()
                )
            }

            do {
                val old = state.value
                val newState = old.copy(
                    tabs = tabs,
                    tabContent = blocksMap,
                    isLoading = false,
                    isRefreshing = false,
                    error = false
                )
            } while (!state.compareAndSet(old, newState))
        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation propagates instead of being shown as a load
            // error.
            throw e
        } catch (e: Exception) {
            Log.e("HomeViewModel", "load failed", e)
            // Only the flags change here, so tabs and content from an earlier successful load stay
            // visible.
            do {
                val old = state.value
                val errorState = old.copy(
                    isLoading = false,
                    isRefreshing = false,
                    error = true
                )
            } while (!state.compareAndSet(old, errorState))
        }
    }
}
