/*
 * Asks the repository to toggle the current video in one playlist without blocking the caller. A
 * launched coroutine builds a VideoItem from the PlayerData and stores the repository's Boolean
 * result in isInPlaylist.
 */
package com.elvivik.youtube.ui.screens

import androidx.compose.runtime.MutableState
import com.elvivik.youtube.data.LocalRepository
import com.elvivik.youtube.data.Playlist
import com.elvivik.youtube.innertube.PlayerData
import com.elvivik.youtube.innertube.VideoItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class PlaylistToggleAction(
  private val coroutineScope: CoroutineScope,
  private val data: PlayerData,
  private val repository: LocalRepository,
  private val playlist: Playlist,
  private val isInPlaylist: MutableState<Boolean>,
) : Function0<Unit> {
    override operator fun invoke(): Unit {
        toggle()
    }

    public fun toggle() {
        coroutineScope.launch {
            val item = VideoItem(data.videoId, data.title, data.thumbnail, data.author,
                    data.channelAvatar, data.views, data.uploadDate, "")
            // If the repository call throws, this assignment is skipped and isInPlaylist keeps its
            // old value.
            isInPlaylist.value = repository.toggleVideoInPlaylist(playlist.id, item)
        }
    }
}
