/*
 * Draws one playlist card for a lazy list from the playlist at the given index, and hands that
 * playlist to the click callback.
 */
package com.elvivik.youtube.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.elvivik.youtube.data.Playlist

class PlaylistItemContent(
    private val items: List<Playlist>,
    private val onPlaylistClick: (Playlist) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val playlist = items[index]
        PlaylistCard(playlist = playlist, onClick = { onPlaylistClick(playlist) })
    }
}
