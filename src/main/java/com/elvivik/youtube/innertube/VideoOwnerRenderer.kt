/*
 * The watch page's owner block: name as Runs, avatar and subscriber text.
 */
package com.elvivik.youtube.innertube

import kotlinx.serialization.Serializable

@Serializable
data class VideoOwnerRenderer(
    val title: Runs? = null,
    val thumbnail: Thumbnails? = null,
    val subscriberCountText: SimpleText? = null,
)
