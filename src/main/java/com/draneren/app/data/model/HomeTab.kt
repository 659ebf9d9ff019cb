/*
 * Serializable home tab with an id and name, both defaulting when absent.
 */
package com.draneren.app.data.model

import kotlinx.serialization.Serializable

@Serializable
data class HomeTab(
    val id: Int = 0,
    val name: String = ""
)
