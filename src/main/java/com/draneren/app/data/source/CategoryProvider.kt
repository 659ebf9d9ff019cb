package com.draneren.app.data.source

/** A source of one list category, paged. */
interface CategoryProvider {
    suspend fun loadPage(category: String, page: Int, pageSize: Int): SourceResult<SourcePage>
}
