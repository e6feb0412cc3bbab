package com.elvivik.youtube.ui.screens

import com.elvivik.youtube.data.Playlist

// Default content type for playlist items: none.
object PlaylistItemsNull : Function1<Playlist, Nothing?> {
    /**
     * Returns null for every playlist, so all playlist rows share one content type.
     */
    override fun invoke(it: Playlist): Nothing? = null
}
