/*
 * Holds the channel's Thumbnails inside ChannelThumbnailSupportedRenderers; a missing key decodes
 * to null.
 */
package com.elvivik.youtube.innertube

import kotlinx.serialization.Serializable

@Serializable
data class ChannelThumbnailWithLinkRenderer(
    val thumbnail: Thumbnails? = null,
)
