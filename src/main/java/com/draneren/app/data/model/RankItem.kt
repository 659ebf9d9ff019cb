/*
 * Serializable ranking entry linking a rank and score to a video.
 */
package com.draneren.app.data.model

import kotlinx.serialization.Serializable

@Serializable
data class RankItem(
    val rank: Int = 0,
    val video: Video = Video(),
    val score: Double = 0.0
)
