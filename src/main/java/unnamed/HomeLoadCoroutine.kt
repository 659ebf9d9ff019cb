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
        // Retry until no other writer changed the state in between, so their fields are kept. A
        // forced refresh shows refreshing instead of the loading state.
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
            // Any parse failure below jumps to the error branch before the state is touched.
            val map = mj1.f(jsonObj)

            // Missing tabs give an empty list; a tab without an id gets 0.
            val tabs = (map["tabs"]?.let { mj1.e(it) } ?: emptyList())
                .map { tabJson ->
                    val m = mj1.f(tabJson)
                    HomeTab(
                        id = m["id"]?.let { mj1.c(mj1.g(it)) } ?: 0,
                        name = m["name"]?.let { mj1.g(it).a() } ?: ""
                    )
                }

            val tabContent = map["tab_content"]?.let { mj1.f(it) } ?: emptyMap()
            val blocksMap = tabContent.mapValues { (_, tabJson) ->
                TabContent(
                    blocks = mj1.f(tabJson)["blocks"]
                        ?.let { mj1.e(it) }
                        ?.map { blockJson ->
                            val b = mj1.f(blockJson)
                            val rawItems = b["items"]?.let { mj1.e(it) } ?: emptyList()
                            HomeBlock(
                                name = b["name"]?.let { mj1.g(it).a() }.orEmpty(),
                                type = b["type"]?.let { mj1.g(it).a() } ?: "grid",
                                items = rawItems.map { viewModel.json.a(it, Video.serializer()) as Video },
                                moreLink = b["more_link"]?.let { mj1.g(it).a() }.orEmpty(),
                                theme = b["theme"]?.let { mj1.g(it).a() }.orEmpty()
                            )
                        } ?: emptyList()
                )
            }

            // Tabs and content are swapped in together only after everything parsed.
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
            // Rethrown so a cancelled load does not show an error.
            throw e
        } catch (e: Exception) {
            Log.e("HomeViewModel", "load failed", e)
            // Old tabs and content are kept; only the flags change.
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
