/*
 * Toggles the like on the video currently loaded in the player and mirrors the repository's answer
 * into isLiked; in any state other than Ready nothing happens.
 */
package com.elvivik.youtube.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.elvivik.youtube.data.LocalRepository
import com.elvivik.youtube.innertube.VideoItem
import com.elvivik.youtube.viewmodel.PlayerUiState

internal suspend fun toggleLike(
    repository: LocalRepository,
    playerState: State<PlayerUiState>,
    isLiked: MutableState<Boolean>
) {
    if (playerState.value is PlayerUiState.Ready) {
        // The cast is repeated because a State's value is a getter and cannot be smart cast.
        val data = (playerState.value as PlayerUiState.Ready).data
        val item =
            VideoItem(
                data.videoId,
                data.title,
                data.thumbnail,
                data.author,
                data.channelAvatar,
                data.views,
                data.uploadDate,
                ""
            )
        isLiked.value = repository.toggleLike(item)
    }
}
