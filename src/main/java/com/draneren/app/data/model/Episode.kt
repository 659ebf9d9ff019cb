/*
 * Serializable record for one playable episode; every field has a default, so JSON missing keys
 * still decodes.
 */
package com.draneren.app.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Episode(
    val id: Int = 0,
    @SerialName("source_id")
    val sourceId: Int = 0,
    val title: String = "",
    @SerialName("play_url")
    val playUrl: String = "",
    val sort: Int = 0
)
