/*
 * A listed video as the JSON gives it; every field may be missing. title and ownerText are Runs,
 * while counts, times and length are SimpleText.
 */
package com.elvivik.youtube.innertube

import kotlinx.serialization.Serializable

@Serializable
data class VideoRenderer(
    val videoId: String? = null,
    val title: Runs? = null,
    val thumbnail: Thumbnails? = null,
    val ownerText: Runs? = null,
    val channelThumbnailSupportedRenderers: ChannelThumbnailSupportedRenderers? = null,
    val viewCountText: SimpleText? = null,
    val publishedTimeText: SimpleText? = null,
    val lengthText: SimpleText? = null,
    val navigationEndpoint: NavigationEndpoint? = null,
)
