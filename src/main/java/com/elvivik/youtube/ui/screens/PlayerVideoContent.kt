/*
 * Binds the video area's PlayerData, ExoPlayer, callback, text and one MutableState so that
 * playerVideoContent can be called with them later.
 */
package com.elvivik.youtube.ui.screens

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer
import com.elvivik.youtube.innertube.PlayerData

class PlayerVideoContent(
        val data: PlayerData,
        val player: ExoPlayer,
        val action: Function0<*>,
        val text: String,
        val state: MutableState<*>,
) : Function2<Composer, Int, Unit> {
    /**
     * Only composer and changed vary per call; the five captured values stay fixed.
     */
    override fun invoke(composer: Composer, changed: Int): Unit =
            playerVideoContent(data, player, action, text, state, composer, changed)
}
