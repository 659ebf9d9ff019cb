/*
 * Holds one video's detail payload as decoded by kotlinx.serialization, mapping snake_case keys to
 * properties.
 */
package com.draneren.app.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so absent keys decode as an empty video, empty lists, "auto"
 * source mode, no play history and not favorited.
 */
@Serializable
data class VideoDetail(
    val video: Video = Video(),
    @SerialName("recommended_playlist") val recommendedPlaylist: List<RecommendedEpisode> = emptyList(),
    @SerialName("source_mode") val sourceMode: String = "auto",
    @SerialName("source_lines") val sourceLines: List<SourceLine> = emptyList(),
    @SerialName("related_videos") val relatedVideos: List<RelatedVideo> = emptyList(),
    @SerialName("play_history") val playHistory: PlayHistory? = null,
    @SerialName("is_favorite") val isFavorite: Boolean = false
)
