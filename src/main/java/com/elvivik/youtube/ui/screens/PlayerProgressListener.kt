/*
 * Copies ExoPlayer events into Compose state, tracking whether the player is playing and the media
 * duration; when playback ends it asks the view model's queue for the next video and loads it.
 */
package com.elvivik.youtube.ui.screens

import androidx.compose.runtime.MutableState
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer

import com.elvivik.youtube.viewmodel.YouTubeViewModel

class PlayerProgressListener(
    private val isPlayingState: MutableState<Boolean>,
    private val exoPlayer: ExoPlayer,
    private val viewModel: YouTubeViewModel,
    private val durationState: MutableState<Long>,
) : Player.Listener {
    override fun onIsPlayingChanged(isPlayingNow: Boolean) {
        isPlayingState.value = isPlayingNow
    }

    override fun onPlaybackStateChanged(state: Int) {
        when (state) {
            // The duration is negative while it is unknown, so it is clamped to 0.
            Player.STATE_READY -> durationState.value = exoPlayer.duration.coerceAtLeast(0L)
            Player.STATE_ENDED -> {
                val nextVideo = viewModel.queueManager.getNextVideo()
                // If the queue has no next video, playback stays ended.
                if (nextVideo != null) viewModel.loadPlayerData(nextVideo.videoId)
            }
        }
    }
}
