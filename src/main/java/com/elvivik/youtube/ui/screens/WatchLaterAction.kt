/*
 * Passes the video to the repository's playlist toggle for "watch_later"; invoke suspends, so it
 * must run in a coroutine.
 */
package com.elvivik.youtube.ui.screens

import com.elvivik.youtube.innertube.VideoItem
import com.elvivik.youtube.viewmodel.YouTubeViewModel

private class WatchLaterAction(
    private val viewModel: YouTubeViewModel,
    private val video: VideoItem
) {
    suspend fun invoke() {
        viewModel.repository.toggleVideoInPlaylist("watch_later", video)
    }
}
