package com.draneren.app.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * section_type stays a raw string; absent keys decode to empty values.
 */
@Serializable
data class HomeSection(
    val title: String = "",
    @SerialName("section_type")
    val sectionType: String = "",
    val videos: List<Video> = emptyList()
)
