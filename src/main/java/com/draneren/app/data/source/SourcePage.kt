package com.draneren.app.data.source

import com.draneren.app.data.model.Video

/** One page from a data source. */
class SourcePage(val list: List<Video>, val hasMore: Boolean)
