/*
 * Raw comment JSON, reached as ItemSectionContent.commentRenderer; every part may be missing, so
 * each field defaults to null.
 */
package com.elvivik.youtube.innertube

import kotlinx.serialization.Serializable

@Serializable
data class CommentRenderer(
    val authorText: SimpleText? = null,
    val authorThumbnail: Thumbnails? = null,
    val contentText: Runs? = null,
    val publishedTimeText: SimpleText? = null,
    val voteCount: SimpleText? = null,
)
