/*
 * Turns a list index into that playlist's content type, which may be null.
 */
package com.elvivik.youtube.ui.screens

import com.elvivik.youtube.data.Playlist

class PlaylistItemsTypeFn(
    private val contentType: (Playlist) -> Any?,
    private val items: List<Playlist>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
