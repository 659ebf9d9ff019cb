package com.draneren.app.data.model

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so absent JSON keys still decode; description alone can be null.
 */
@Serializable
data class Video(
    val id: Int = 0,
    val title: String = "",
    val cover: String = "",
    val description: String? = null,
    val sources: List<VideoSource> = emptyList()
)
