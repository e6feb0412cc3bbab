package com.elvivik.youtube.innertube

import kotlinx.serialization.Serializable

/**
 * One entry of a rich grid: a video, a shelf of videos, or the token for the next page.
 */
@Serializable
data class RichGridContent(
    val richItemRenderer: RichItemRenderer? = null,
    val richSectionRenderer: RichSectionRenderer? = null,
    val continuationItemRenderer: ContinuationItemRenderer? = null,
)
