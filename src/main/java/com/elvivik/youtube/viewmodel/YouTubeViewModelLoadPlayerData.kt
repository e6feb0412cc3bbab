/*
 * Loads player data for one video into the view model's player state, while loadPlayerDataPrefetch
 * runs in its own coroutine. On success it publishes Ready and, in another coroutine, preloads the
 * first related video. On failure it shows an error only when no cached data was passed in.
 */
package com.elvivik.youtube.viewmodel

import com.elvivik.youtube.innertube.PlayerData
import com.elvivik.youtube.innertube.YouTubeApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class YouTubeViewModelLoadPlayerData(
    private val cached: PlayerData?,
    private val viewModel: YouTubeViewModel,
    private val videoId: String
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Loading is set only without cached data, so an existing state is not replaced while the
        // fetch runs.
        if (cached == null) {
            viewModel._playerState.value = PlayerUiState.Loading
        }
        
        scope.launch {
            loadPlayerDataPrefetch(videoId, viewModel)
        }

        YouTubeApi.getPlayerData(videoId)
            .onSuccess { player ->
                viewModel._playerState.value = PlayerUiState.Ready(player)
                // Preload the first related video
                scope.launch {
                    YouTubeViewModelLoadPlayerDataRelated(videoId, viewModel).invoke()
                }
            }
            .onFailure { error ->
                if (cached == null) {
                    viewModel._playerState.value = PlayerUiState.Error(error.message ?: "Failed to load video")
                }
            }
    }
}
