package com.elvivik.youtube.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView

// The picture (and captions) of the player; the app draws its own controls over it.
@Composable
fun PlayerVideoSurface(player: ExoPlayer, title: String, modifier: Modifier = Modifier) {
    // factory runs once. update runs again when player changes, so a swapped-in player is attached
    // to the same view. The built-in controller stays off because PlayerControls draws its own.
    AndroidView(
        factory = { PlayerView(it).apply { useController = false } },
        update = { it.player = player },
        modifier = modifier.semantics { contentDescription = title },
    )
}
