package com.elvivik.youtube.ui.screens

import com.elvivik.youtube.innertube.VideoItem

// Default content type of the playlist's lazy items: none.
object PlaylistItemNoContentType : (VideoItem) -> Nothing? {
    override fun invoke(video: VideoItem): Nothing? = null
}
