/*
 * Releases whatever ExoPlayer the state holds when the Compose effect is disposed; a null value is
 * skipped.
 */
package com.elvivik.youtube.ui.screens

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer

class BgPlayerDisposer(
    private val bgPlayer: MutableState<ExoPlayer?>,
) : DisposableEffectResult {
    override fun dispose() {
        bgPlayer.value?.release()
    }
}
