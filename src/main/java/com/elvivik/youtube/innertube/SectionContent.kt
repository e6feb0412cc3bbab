/*
 * Holds one section entry; each renderer field defaults to null when its key is absent.
 */
package com.elvivik.youtube.innertube

import kotlinx.serialization.Serializable

@Serializable
data class SectionContent(
    val itemSectionRenderer: ItemSectionRenderer? = null,
    val continuationItemRenderer: ContinuationItemRenderer? = null
)
