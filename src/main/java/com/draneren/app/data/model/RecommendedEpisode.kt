/*
 * Describes one recommended episode entry, decoded from JSON by kotlinx.serialization.
 */
package com.draneren.app.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Defaults let missing JSON keys decode without error.
 */
@Serializable
data class RecommendedEpisode(
    val sort: Int = 0,
    val title: String = "",
    @SerialName("episode_id") val episodeId: Int = 0,
    @SerialName("source_id") val sourceId: Int = 0
)
