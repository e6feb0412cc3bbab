/*
 * Click callback bound to one video that hands that VideoItem to onVideoClick each time it is
 * invoked.
 */
package com.elvivik.youtube.ui.screens

import com.elvivik.youtube.innertube.VideoItem

internal class VideoClickAction(
    private val onVideoClick: (VideoItem) -> Unit,
    private val video: VideoItem
) : Function0<Unit> {
    override fun invoke() {
        onVideoClick(video)
    }
}
