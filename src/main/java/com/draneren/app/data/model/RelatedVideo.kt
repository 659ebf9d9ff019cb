/*
 * Describes a related video entry; a missing remarks key decodes as null.
 */
package com.draneren.app.data.model

import kotlinx.serialization.Serializable

@Serializable
data class RelatedVideo(
    val id: Int = 0,
    val title: String = "",
    val cover: String = "",
    val remarks: String? = null
)
