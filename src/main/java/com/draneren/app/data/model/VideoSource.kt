/*
 * Holds one source of a video, decoded from JSON, with its priority, optional resolution and the
 * episodes it offers.
 */
package com.draneren.app.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so JSON missing a key still decodes, and the snake_case keys map to
 * properties through SerialName.
 */
@Serializable
data class VideoSource(
    val id: Int = 0,
    @SerialName("video_id") val videoId: Int = 0,
    @SerialName("source_registry_id") val sourceRegistryId: Int? = null,
    val name: String? = null,
    @SerialName("display_name") val displayName: String? = null,
    val priority: Int = 0,
    val resolution: Int? = null,
    val episodes: List<Episode> = emptyList(),
)
