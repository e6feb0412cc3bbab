/*
 * Fixes one video into a click callback, giving a no-argument action.
 */
package com.elvivik.youtube.ui.screens

import com.elvivik.youtube.innertube.VideoItem

internal class PlaylistVideoClick(
    private val onVideoClick: (VideoItem) -> Unit,
    private val video: VideoItem,
) : () -> Unit {
    override fun invoke() {
        onVideoClick(video)
    }
}
