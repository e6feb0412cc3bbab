package com.elvivik.youtube.ui.screens

import com.elvivik.youtube.innertube.VideoItem
import com.elvivik.youtube.viewmodel.YouTubeViewModel

/**
 * Toggles rather than adds, so a video already in "watch_later" is removed.
 */
internal suspend fun addVideoToWatchLater(viewModel: YouTubeViewModel, video: VideoItem) {
    viewModel.repository.toggleVideoInPlaylist("watch_later", video)
}
