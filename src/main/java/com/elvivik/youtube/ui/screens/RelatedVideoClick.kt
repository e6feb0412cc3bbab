/*
 * Binds one related video to the click callback, so invoking it passes that video along.
 */
package com.elvivik.youtube.ui.screens

import com.elvivik.youtube.innertube.VideoItem

internal class RelatedVideoClick(
    private val onRelatedVideoClick: (VideoItem) -> Unit,
    private val relatedVideo: VideoItem,
) : () -> Unit {
    override fun invoke() {
        onRelatedVideoClick(relatedVideo)
    }
}
