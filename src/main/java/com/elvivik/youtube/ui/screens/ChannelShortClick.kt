/*
 * Binds one video to a click handler, giving a no-argument callback that reports it.
 */
package com.elvivik.youtube.ui.screens

import com.elvivik.youtube.innertube.VideoItem

internal class ChannelShortClick(
    private val onVideoClick: (VideoItem) -> Unit,
    private val shortVideo: VideoItem
) : () -> Unit {
    override fun invoke() = onVideoClick(shortVideo)
}
