package com.elvivik.youtube.data

import com.elvivik.youtube.innertube.VideoItem
import kotlinx.serialization.Serializable

/**
 * A video whose stream was saved to the app's files.
 */
@Serializable
data class DownloadedVideo(val video: VideoItem, val path: String, val sizeBytes: Long)
