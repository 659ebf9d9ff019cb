package unnamed

import com.draneren.app.data.api.RustBridge
import com.draneren.app.data.model.HomeTab
import com.draneren.app.data.model.PlayHistory
import com.draneren.app.data.model.RankItem
import com.draneren.app.data.model.Video
import com.draneren.app.data.model.VideoDetail
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject

/**
 * Videos, lists and categories from the backend through RustBridge. Every call runs on IO and goes
 * through RemoteApiCall.callApi, so failures arrive as ApiException.
 */
object VideoRepository {

    private val api = RemoteApiCall(3)

    private val parser: JsonParser
        get() = AppVersionHelper.scope

    suspend fun getDetail(videoId: Int): VideoDetail = withContext(Dispatchers.IO) {
        parser.a(RemoteApiCall(3, videoId).execute() as JsonElement, VideoDetail.serializer())
    }

    suspend fun search(page: Int, pageSize: Int, keyword: String): VideoPage = withContext(Dispatchers.IO) {
        VideoPage(pageItems(api.callApi { RustBridge.INSTANCE.searchVideos(keyword, page, pageSize) }, Video.serializer()))
    }

    /**
     * The browse list. filterType has bit 1 for an area and bit 2 for a year; filterValue lists the
     * set ones in that order, joined by ",".
     */
    suspend fun fetchVideos(page: Int, pageSize: Int, categoryId: Int, area: String?, year: Int, sort: String): VideoPage =
        withContext(Dispatchers.IO) {
            val filterType = (if (area != null) 1 else 0) or (if (year != 0) 2 else 0)
            val filterValue = listOfNotNull(area, if (year != 0) year.toString() else null).joinToString(",")
            VideoPage(pageItems(api.callApi { RustBridge.INSTANCE.getVideos(categoryId, page, pageSize, sort, filterType, filterValue) }, Video.serializer()))
        }

    /** A video list page (the favourites, filtered by status). */
    suspend fun fetchPage(page: Int, pageSize: Int, query: String): VideoPage = withContext(Dispatchers.IO) {
        VideoPage(pageItems(api.callApi { RustBridge.INSTANCE.getFavorites(page, pageSize, query) }, Video.serializer()))
    }

    /** A play-history page, filtered by date when query is not empty. */
    suspend fun fetchHistoryPage(page: Int, pageSize: Int, query: String): PageResult = withContext(Dispatchers.IO) {
        PageResult(pageItems(api.callApi { RustBridge.INSTANCE.getHistory(page, pageSize, query) }, PlayHistory.serializer()))
    }

    /** One category's videos: its ranking, in rank order. */
    suspend fun fetchCategoryVideos(category: String): List<Video> = withContext(Dispatchers.IO) {
        val ranking = api.callApi {
            parser.a(parser.parse(RustBridge.INSTANCE.getRanking(category, 20)), ListSerializer(RankItem.serializer()))
        }
        ranking.map { it.video }
    }

    /** The categories ({id, name}) the browse screen filters by. */
    suspend fun getCategories(): List<HomeTab> {
        val element = withContext(Dispatchers.IO, ApiCallWrapper(2, null, 2) as suspend CoroutineScope.() -> JsonElement)
        return api.callApi { parser.a(element, ListSerializer(HomeTab.serializer())) }
    }

    private fun <T> pageItems(text: String, serializer: DeserializationStrategy<T>): List<T> = api.callApi {
        val items = parser.parse(text).jsonObject["items"] ?: JsonArray(emptyList())
        items.jsonArray.map { parser.a(it, serializer) }
    }
}
