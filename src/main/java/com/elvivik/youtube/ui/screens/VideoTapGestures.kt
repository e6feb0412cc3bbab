/*
 * Handles taps according to the fraction. Below 0.1, a single tap toggles the controls and a
 * double tap on an outer third seeks. Above 0.5, a single tap calls the expand callback, and
 * between the two nothing happens. Each seek moves the player and the shared position together and
 * sets the indicator to the signed jump paired with 0. A double tap on the middle third is
 * ignored.
 */
package com.elvivik.youtube.ui.screens

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.media3.exoplayer.ExoPlayer

internal class VideoTapGestures(
    private val exoPlayer: ExoPlayer,
    private val currentFraction: State<Float>,
    private val currentPosition: MutableState<Long>,
    private val seekIndicator: MutableState<Pair<Long, Int>?>,
    private val duration: MutableState<Long>,
    private val onExpand: () -> Unit,
    private val showControls: MutableState<Boolean>,
) {
    suspend operator fun invoke(scope: PointerInputScope): Unit = with(scope) {
        detectTapGestures(
            // Double tap on the left or right third seeks 10 seconds back or forward
            onDoubleTap = { offset ->
                if (currentFraction.value < 0.1f) {
                    val width = size.width.toFloat()
                    if (offset.x < width / 3f) {
                        // The seek is clamped at 0, so from 4000 ms a back seek lands on 0 while
                        // the indicator still shows -10000.
                        val nextPos = (currentPosition.value - 10000L).coerceAtLeast(0L)
                        exoPlayer.seekTo(nextPos)
                        currentPosition.value = nextPos
                        seekIndicator.value = -10000L to 0
                    } else if (offset.x > width * 2f / 3f) {
                        val nextPos =
                            (currentPosition.value + 10000L).coerceAtMost(duration.value)
                        exoPlayer.seekTo(nextPos)
                        currentPosition.value = nextPos
                        seekIndicator.value = 10000L to 0
                    }
                }
            },
            onTap = {
                if (currentFraction.value < 0.1f) {
                    showControls.value = !showControls.value
                } else if (currentFraction.value > 0.5f) {
                    onExpand()
                }
            },
        )
    }
}
