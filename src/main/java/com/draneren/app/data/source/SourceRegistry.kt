package com.draneren.app.data.source

import com.draneren.app.data.local.LocalVideoStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The list sources by name; "recent" pages the videos kept on the device in the category's order. */
object SourceRegistry {

    private val providers: Map<String, CategoryProvider> = mapOf(
        "recent" to object : CategoryProvider {
            override suspend fun loadPage(category: String, page: Int, pageSize: Int): SourceResult<SourcePage> =
                try {
                    val all = withContext(Dispatchers.IO) { LocalVideoStore.videos(category) }
                    val from = (page - 1) * pageSize
                    SourceResult.Success(SourcePage(all.drop(from).take(pageSize), all.size > from + pageSize))
                } catch (e: Exception) {
                    SourceResult.Error(e.message ?: "load failed")
                }
        }
    )

    fun listCategoryProvider(name: String): CategoryProvider =
        providers[name] ?: throw IllegalArgumentException("no list source $name")
}
