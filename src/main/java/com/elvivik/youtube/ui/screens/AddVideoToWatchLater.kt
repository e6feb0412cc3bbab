/*
 * Passes the video to the repository's playlist toggle using the "watch_later" playlist id.
 */
package com.elvivik.youtube.ui.screens

import com.elvivik.youtube.innertube.VideoItem
import com.elvivik.youtube.viewmodel.YouTubeViewModel

suspend fun addVideoToWatchLater(viewModel: YouTubeViewModel, video: VideoItem) {
    viewModel.repository.toggleVideoInPlaylist("watch_later", video)
}
