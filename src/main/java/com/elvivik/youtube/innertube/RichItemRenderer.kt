/*
 * Wraps one grid item's ItemSectionContent, whose single set renderer holds the video.
 */
package com.elvivik.youtube.innertube

import kotlinx.serialization.Serializable

@Serializable
data class RichItemRenderer(
    val content: ItemSectionContent? = null,
)
