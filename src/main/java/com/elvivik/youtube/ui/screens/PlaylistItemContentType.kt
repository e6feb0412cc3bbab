/*
 * Turns a per-video content-type function into an index lookup over the given video list.
 */
package com.elvivik.youtube.ui.screens

import com.elvivik.youtube.innertube.VideoItem

class PlaylistItemContentType(
    private val contentType: (VideoItem) -> Any?,
    private val items: List<VideoItem>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
