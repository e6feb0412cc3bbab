/*
 * Turns a list index into that item's key by applying the supplied key function.
 */
package com.elvivik.youtube.ui.screens

import com.elvivik.youtube.innertube.VideoItem

class HistoryItemsKeyFn(
    private val key: (VideoItem) -> Any,
    private val items: List<VideoItem>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
