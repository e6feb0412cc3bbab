/*
 * Turns a list index into that item's content type, which may be null.
 */
package com.elvivik.youtube.ui.screens

import com.elvivik.youtube.innertube.VideoItem

class HistoryItemsTypeFn(
    private val contentType: (VideoItem) -> Any?,
    private val items: List<VideoItem>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
