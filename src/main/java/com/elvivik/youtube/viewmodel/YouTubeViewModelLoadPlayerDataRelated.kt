/*
 * Asks the view model to preload player data for the first related video; a failed lookup or an
 * empty list does nothing.
 */
package com.elvivik.youtube.viewmodel

import com.elvivik.youtube.innertube.YouTubeApi

internal class YouTubeViewModelLoadPlayerDataRelated(
    private val videoId: String,
    private val viewModel: YouTubeViewModel
) {
    suspend operator fun invoke() {
        YouTubeApi.getRelatedVideos(videoId).getOrNull()?.firstOrNull()?.let { nextVideo ->
            viewModel.preloadPlayerData(nextVideo.videoId)
        }
    }
}
