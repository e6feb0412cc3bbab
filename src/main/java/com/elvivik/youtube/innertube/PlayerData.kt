package com.elvivik.youtube.innertube

import org.schabi.newpipe.extractor.Page

/**
 * Everything the player shows for one video. nextPage is null once all comments are loaded.
 */
data class PlayerData(
    val videoId: String,
    val title: String,
    val thumbnail: String,
    val author: String,
    val channelAvatar: String?,
    val views: String,
    val uploadDate: String,
    val channelUrl: String = "",
    val subscriberCount: String = "",
    val description: String = "",
    val qualities: List<VideoQuality> = emptyList(),
    // Caption language name to the URL of its WebVTT track.
    val captionTracks: Map<String, String> = emptyMap(),
    val relatedVideos: List<VideoItem> = emptyList(),
    val comments: List<Comment> = emptyList(),
    val nextPage: Page? = null,
) {
    /**
     * The keys of captionTracks, rebuilt on each read; empty when the video has no captions. Look
     * up a name in captionTracks to get its WebVTT URL.
     */
    val captionLanguages: List<String> get() = captionTracks.keys.toList()

    // The video as lists store it (history, downloads); the player shows no duration.
    fun toVideoItem() = VideoItem(videoId, title, thumbnail, author, channelAvatar, views, uploadDate, "", channelUrl = channelUrl)
}
