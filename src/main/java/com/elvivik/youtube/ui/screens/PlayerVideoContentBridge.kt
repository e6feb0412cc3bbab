package com.elvivik.youtube.ui.screens

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer
import com.elvivik.youtube.innertube.PlayerData

// The video surface for PlayerVideoContent: its player, titled with the given text.
fun playerVideoContent(
    data: PlayerData,
    player: ExoPlayer,
    action: Function0<*>,
    text: String,
    state: MutableState<*>,
    composer: Composer,
    changed: Int,
) = runComposable({ PlayerVideoSurface(player, text) }, composer, changed)
