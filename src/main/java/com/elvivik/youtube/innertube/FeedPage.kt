package com.elvivik.youtube.innertube

/**
 * One page of a feed or search; continuationToken is null on the last page.
 */
data class FeedPage(
    val videos: List<VideoItem>,
    val continuationToken: String?,
    val visitorData: String?,
)
