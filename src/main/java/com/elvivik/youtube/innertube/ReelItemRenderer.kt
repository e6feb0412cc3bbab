/*
 * A short as the JSON gives it, reached as ItemSectionContent.reelItemRenderer; every field may be
 * missing.
 */
package com.elvivik.youtube.innertube

import kotlinx.serialization.Serializable

@Serializable
data class ReelItemRenderer(
    val videoId: String? = null,
    val headline: SimpleText? = null,
    val thumbnail: Thumbnails? = null,
    val viewCountText: SimpleText? = null,
)
