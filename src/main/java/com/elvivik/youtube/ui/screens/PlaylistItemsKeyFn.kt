/*
 * Turns a list index into that playlist's key by applying the supplied key function.
 */
package com.elvivik.youtube.ui.screens

import com.elvivik.youtube.data.Playlist

class PlaylistItemsKeyFn(
    private val key: (Playlist) -> Any,
    private val items: List<Playlist>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
