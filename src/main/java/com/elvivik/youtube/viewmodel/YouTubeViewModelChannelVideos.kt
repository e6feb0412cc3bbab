/*
 * Fetches a subscribed channel's details and returns up to its first five videos, or an empty list
 * if the lookup fails.
 */
package com.elvivik.youtube.viewmodel

import com.elvivik.youtube.innertube.SubscribedChannel
import com.elvivik.youtube.innertube.VideoItem
import com.elvivik.youtube.innertube.YouTubeApi

internal class YouTubeViewModelChannelVideos(private val channel: SubscribedChannel) {
    suspend operator fun invoke(): List<VideoItem> {
        return YouTubeApi.getChannelDetails(channel.id).getOrNull()?.videos?.take(5) ?: emptyList()
    }
}
