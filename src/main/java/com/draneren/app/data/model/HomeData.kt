/*
 * Holds the home screen payload of banners, sections and tabs; a missing list decodes as empty.
 */
package com.draneren.app.data.model

import kotlinx.serialization.Serializable

@Serializable
data class HomeData(
    val banners: List<Banner> = emptyList(),
    val sections: List<HomeSection> = emptyList(),
    val tabs: List<HomeTab> = emptyList()
)
