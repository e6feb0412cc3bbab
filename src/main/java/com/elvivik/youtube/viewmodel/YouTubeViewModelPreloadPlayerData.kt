/*
 * Caches a video's fetched player data, then drops its preloading-job entry whether or not the
 * fetch succeeded.
 */
package com.elvivik.youtube.viewmodel

import com.elvivik.youtube.innertube.YouTubeApi

internal class YouTubeViewModelPreloadPlayerData(
    private val videoId: String,
    private val viewModel: YouTubeViewModel
) {
    suspend operator fun invoke() {
        YouTubeApi.getPlayerData(videoId).onSuccess {
            viewModel._playerDataCache[videoId] = it
        }
        viewModel._preloadingJobs.remove(videoId)
    }
}
