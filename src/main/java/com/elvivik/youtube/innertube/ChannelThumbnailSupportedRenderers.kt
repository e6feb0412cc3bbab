/*
 * JSON wrapper that VideoRenderer goes through to reach a channel thumbnail; null when absent.
 */
package com.elvivik.youtube.innertube

import kotlinx.serialization.Serializable

@Serializable
data class ChannelThumbnailSupportedRenderers(
    val channelThumbnailWithLinkRenderer: ChannelThumbnailWithLinkRenderer? = null,
)
