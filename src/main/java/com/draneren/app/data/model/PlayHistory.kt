/*
 * Serializable playback-history record whose snake_case JSON keys map to camelCase properties,
 * plus a derived clock-style progress string.
 */
package com.draneren.app.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PlayHistory(
    @SerialName("video_id") val videoId: Int = 0,
    @SerialName("source_id") val sourceId: Int = 0,
    @SerialName("episode_id") val episodeId: Int = 0,
    @SerialName("episode_num") val episodeNum: Int = 0,
    val progress: Double = 0.0,
    val duration: Int = 0,
    val title: String = "",
    val cover: String = "",
    @SerialName("updated_at") val updatedAt: Long = 0
) {
    val formattedProgress: String
        get() {
            // Progress is truncated to whole seconds first, so 3725.9 yields 1 hour, 2 minutes, 5
            // seconds.
            val hours = progress.toInt() / 3600
            val minutes = (progress.toInt() % 3600) / 60
            val seconds = progress.toInt() % 60
            // Hours appear only when nonzero, so 125 seconds renders as 02:05.
            return if (hours > 0) {
                String.format("%02d:%02d:%02d", hours, minutes, seconds)
            } else {
                String.format("%02d:%02d", minutes, seconds)
            }
        }
}
