/*
 * On disposal, releases the player the state holds at that moment, not at creation, then resets
 * the view model's player state.
 */
package com.elvivik.youtube.ui.screens

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.State
import androidx.media3.exoplayer.ExoPlayer
import com.elvivik.youtube.viewmodel.YouTubeViewModel

class PlayerDisposableEffect(private val viewModel: YouTubeViewModel, private val currentExoPlayer: State<ExoPlayer>) : DisposableEffectResult {
    override fun dispose() {
        currentExoPlayer.value.release()
        viewModel.resetPlayer()
    }
}
