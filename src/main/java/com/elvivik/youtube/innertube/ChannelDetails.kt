/*
 * A loaded channel as ChannelScreen shows it: header fields, then its video and shorts lists.
 */
package com.elvivik.youtube.innertube

data class ChannelDetails(
    val id: String,
    val name: String,
    val avatarUrl: String?,
    val subscriberCount: String,
    val videos: List<VideoItem>,
    val shorts: List<VideoItem>,
)
