package com.elvivik.youtube.viewmodel

/**
 * Runs beside the player data fetch: reports the playback to the service.
 */
internal suspend fun loadPlayerDataPrefetch(videoId: String, viewModel: YouTubeViewModel) {
    // Only the playback report for this video id happens here.
    viewModel.pingVideoPlayback(videoId)
}
