/*
 * A suspend action that passes the captured video and the "watch_later" playlist name to
 * toggleVideoInPlaylist on the view model's repository.
 */
package com.elvivik.youtube.ui.screens

import com.elvivik.youtube.innertube.VideoItem
import com.elvivik.youtube.viewmodel.YouTubeViewModel
import kotlinx.coroutines.CoroutineScope

internal class HomeScreenWatchLaterAction(
    private val viewModel: YouTubeViewModel,
    private val video: VideoItem,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.repository.toggleVideoInPlaylist("watch_later", video)
    }
}
