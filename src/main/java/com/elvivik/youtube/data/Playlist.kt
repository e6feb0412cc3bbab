/*
 * A named list of videos; ids are random UUIDs, except the fixed Watch later one.
 */
package com.elvivik.youtube.data

import com.elvivik.youtube.innertube.VideoItem
import kotlinx.serialization.Serializable

@Serializable
data class Playlist(
    val id: String,
    val name: String,
    val videos: List<VideoItem>,
    val isPrivate: Boolean,
)
