package unnamed

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive

/** Keyword search, 20 results a page, with the keyword history the core keeps. */
class SearchViewModel : ViewModel() {

    /** The text in the search field. */
    class QueryState {
        val text = mutableStateOf("")
    }

    val uiState = MutableStateFlow(SearchUiState())
    val queryState = QueryState()
    var page = 1
    var requestId = 0

    init {
        viewModelScope.launch {
            runCatching {
                val history = withContext(Dispatchers.IO, ApiCallWrapper(2, null, 9) as suspend CoroutineScope.() -> String)
                strings(AppVersionHelper.scope.parse(history))
            }.onSuccess { history -> uiState.update { it.copy(history = history) } }
            runCatching {
                strings(withContext(Dispatchers.IO, ApiCallWrapper(2, null, 5) as suspend CoroutineScope.() -> JsonElement))
            }.onSuccess { suggestions -> uiState.update { it.copy(suggestions = suggestions) } }
        }
    }

    /**
     * A new search drops any older search's answer and starts at page 1; load-more asks for the
     * next page of the current one. A blank keyword is neither searched nor saved.
     */
    fun search(query: String, saveToHistory: Boolean, isLoadMore: Boolean) {
        val trimmed = query.trim()
        if (trimmed.isEmpty()) return
        val reqId = if (isLoadMore) requestId else ++requestId
        viewModelScope.launch(block = VideoListUpdater(isLoadMore, this, saveToHistory, trimmed, reqId, null) as suspend CoroutineScope.() -> Unit)
    }

    private fun strings(element: JsonElement): List<String> = element.jsonArray.map { it.jsonPrimitive.content }
}
