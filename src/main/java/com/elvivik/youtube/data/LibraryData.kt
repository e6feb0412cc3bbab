package com.elvivik.youtube.data

import com.elvivik.youtube.innertube.SubscribedChannel
import com.elvivik.youtube.innertube.VideoItem
import kotlinx.serialization.Serializable

/**
 * Everything the local library saves, as it is written to its JSON file.
 */
@Serializable
data class LibraryData(
    val userProfile: UserProfile? = null,
    val playlists: List<Playlist> = emptyList(),
    val history: List<VideoItem> = emptyList(),
    val likedVideos: List<VideoItem> = emptyList(),
    val subscriptions: List<SubscribedChannel> = emptyList(),
    val searchHistory: List<String> = emptyList(),
    val downloads: List<DownloadedVideo> = emptyList(),
)
