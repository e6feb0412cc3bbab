package com.elvivik.youtube.innertube

import kotlinx.serialization.Serializable

/**
 * A video as the app lists it; serializable because the local library stores it.
 */
@Serializable
data class VideoItem(
    val videoId: String,
    val title: String,
    val thumbnailUrl: String,
    val channelName: String,
    val channelThumbnailUrl: String?,
    val viewCount: String,
    val uploadDate: String,
    val duration: String,
    val isShort: Boolean = false,
    val channelUrl: String = "",
)
