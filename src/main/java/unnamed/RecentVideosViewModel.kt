/*
 * Holds the UI state for a paged video list in a StateFlow and reloads it from the recent-category
 * provider. Each refresh bumps a generation counter, so only the newest request writes back. An
 * initial load resets page to 1 and replaces the list. A later load fetches every page loaded so
 * far in one call and merges by id. setSortOrder changes the category and reloads from scratch.
 * removeVideo deletes on IO, then filters the list and publishes an event.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RecentVideosViewModel : ViewModel() {

    private val pageSize = 20
    private var category: String = "recent"
    // 用于防止过时请求覆盖新数据：每次 refresh 递增，请求返回时校验
    private var loadGeneration: Int = 0

    private val _state = MutableStateFlow(RecentVideosUiState(emptyList(), true, false, false, false, "recent"))
    val state: StateFlow<RecentVideosUiState> = _state
    val uiState = state

    /**
     * This is the next page to load and it rises after each successful load: after two successes
     * it is 3, so the next request asks for 60 items.
     */
    private var page = 1

    init {
        refresh(initial = true)
    }

    fun refresh(initial: Boolean) {
        loadGeneration++
        val gen = loadGeneration
        viewModelScope.launch {
            if (initial) { page = 1; _state.update { s -> s.copy(loading = true) } }
            else _state.update { s -> s.copy(isRefreshing = true) }
            val provider = com.draneren.app.data.source.SourceRegistry.listCategoryProvider("recent")
            // The first `page` pages at once: a load-more appends the videos not shown yet, so videos
            // removed meanwhile (which move later ones forward) make none unreachable.
            val res = provider.loadPage(category, 1, page * pageSize)
            // 版本校验：如果用户已经又触发了新的 refresh，丢弃这个过时的结果
            if (gen != loadGeneration) return@launch
            res.ifSuccess { p ->
                page++
                val newList = if (initial) p.list else (_state.value.videos + p.list).distinctBy { it.id }
                _state.update { it.copy(loading=false, isRefreshing=false, videos=newList, hasMore=p.hasMore) }
            }.ifError {
                _state.update { it.copy(loading=false, isRefreshing=false) }
            }
        }
    }

    /** Shows the list in order ("recent" or "title"), reloaded from the first page. */
    fun setSortOrder(order: String) {
        category = order
        _state.update { it.copy(sortOrder = order) }
        refresh(initial = true)
    }

    /** 本地删除单条视频，从列表中移除 */
    suspend fun removeVideo(videoId: Int): Boolean {
        // 先在 IO 线程执行删除
        val result = runCatching {
            withContext(Dispatchers.IO) {
                com.draneren.app.data.local.LocalVideoStore.delete(videoId)
            }
        }.getOrNull()
        // The video counts as removed only when delete didn't throw and its result isn't failed.
        val removed = !(result == null || result.isFailed())
        if (removed) {
            // 用 update 原子更新，避免与并发的状态更新互相覆盖
            _state.update { s -> s.copy(videos = s.videos.filter { it.id != videoId }) }
            VideoEvents.publish(videoId, false)
        }
        return removed
    }

    /** 批量删除，返回成功删除的数量 */
    suspend fun removeVideos(videoIds: Collection<Int>): Int {
        var count = 0
        // Ids are deleted one at a time in order, and a failed id doesn't stop the rest.
        for (id in videoIds) {
            if (removeVideo(id)) count++
        }
        return count
    }
}
