/*
 * Maps a list index to the key function's result for the video at that index.
 */
package com.elvivik.youtube.ui.screens

import com.elvivik.youtube.innertube.VideoItem

class PlaylistItemKey(
    private val key: (VideoItem) -> Any,
    private val items: List<VideoItem>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
