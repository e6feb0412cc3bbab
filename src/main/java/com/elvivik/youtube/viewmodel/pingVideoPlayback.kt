/*
 * Pings playback for a video with current visitor data, ignoring the result.
 */
package com.elvivik.youtube.viewmodel

import com.elvivik.youtube.innertube.YouTubeApi

internal suspend fun YouTubeViewModel.pingVideoPlayback(videoId: String) {
    YouTubeApi.pingPlayback(videoId, currentVisitorData)
}
