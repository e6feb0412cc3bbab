/*
 * A section's items, each an ItemSectionContent; null when the JSON omits contents.
 */
package com.elvivik.youtube.innertube

import kotlinx.serialization.Serializable

@Serializable
data class ItemSectionRenderer(
    val contents: List<ItemSectionContent>? = null,
)
