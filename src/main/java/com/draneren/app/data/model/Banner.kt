package com.draneren.app.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so absent JSON keys still decode.
 */
@Serializable
data class Banner(
    val id: Int = 0,
    val title: String = "",
    val image: String = "",
    @SerialName("video_id") val videoId: Int = 0
)
