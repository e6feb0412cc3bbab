/*
 * Hands playback from one ExoPlayer to a prepared replacement. The listener is attached to the new
 * player and waits until that player is ready. It then gives the new player to the UI callback and
 * the playback service, clears the background-player state and detaches itself so the swap happens
 * only once.
 */
package com.elvivik.youtube.ui.screens

import androidx.compose.runtime.MutableState
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer

import com.elvivik.youtube.playback.PlaybackService

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PlayerSwapListener(
    private val exoPlayer: ExoPlayer,
    private val onPlayerSwap: (ExoPlayer) -> Unit,
    private val newPlayer: ExoPlayer,
    private val playbackSwapScope: CoroutineScope,
    private val bgPlayerState: MutableState<ExoPlayer?>,
    private val wasPlaying: Boolean,
) : Player.Listener {
    override fun onPlaybackStateChanged(state: Int) {
        if (state == Player.STATE_READY) {
            val oldPlayer = exoPlayer
            onPlayerSwap(newPlayer)
            PlaybackService.swapPlayer(newPlayer)
            bgPlayerState.value = null
            newPlayer.removeListener(this)

            // Hand playback over to the new player, then release the old one shortly after.
            playbackSwapScope.launch {
                delay(50)
                oldPlayer.pause()
                newPlayer.playWhenReady = wasPlaying
                delay(100)
                oldPlayer.release()
            }
        }
    }
}
