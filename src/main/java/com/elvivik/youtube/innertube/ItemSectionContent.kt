package com.elvivik.youtube.innertube

import kotlinx.serialization.Serializable

/**
 * One item of a section or rich grid; only the renderer that the item is of is set.
 */
@Serializable
data class ItemSectionContent(
    val videoRenderer: VideoRenderer? = null,
    val reelItemRenderer: ReelItemRenderer? = null,
    val commentRenderer: CommentRenderer? = null,
)
