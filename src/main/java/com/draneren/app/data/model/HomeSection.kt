/*
 * Describes one home screen section decoded from JSON, with every property defaulted so missing
 * keys still decode.
 */
package com.draneren.app.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class HomeSection(
    @JvmField val title: String = "",
    @SerialName("section_type")
    @JvmField val type: String = "",
    @SerialName("videos") @JvmField val items: List<Video> = emptyList(),
    @SerialName("more_link") @JvmField val link: String = "",
    @JvmField val theme: String = "",
    @JvmField val subtitle: String = ""
)
