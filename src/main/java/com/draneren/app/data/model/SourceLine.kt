/*
 * Describes one source line entry, decoded from JSON by kotlinx.serialization.
 */
package com.draneren.app.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName maps the snake_case JSON keys to these properties, and defaults cover absent keys.
 */
@Serializable
data class SourceLine(
    @SerialName("source_registry_id") val sourceRegistryId: Int = 0,
    val name: String = "",
    @SerialName("display_name") val displayName: String = "",
    val priority: Int = 0
)
