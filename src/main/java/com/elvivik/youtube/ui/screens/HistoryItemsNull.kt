package com.elvivik.youtube.ui.screens

import com.elvivik.youtube.innertube.VideoItem

// Default content type for history items: none.
object HistoryItemsNull : Function1<VideoItem, Nothing?> {
    /**
     * Returns null for every video, so all history rows share one content type.
     */
    override fun invoke(it: VideoItem): Nothing? = null
}
