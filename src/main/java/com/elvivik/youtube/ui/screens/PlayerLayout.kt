/*
 * Derives every position and size from one fraction by linear interpolation, so dragging or
 * animating that fraction moves and shrinks the player in one motion. The video box takes the
 * caller's modifier, which is where gestures attach, along with the caller's video content.
 * Thresholds on the same fraction switch in the mini player's title and buttons and fade the
 * details.
 */
package com.elvivik.youtube.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.lerp
import androidx.compose.ui.unit.sp
import androidx.media3.exoplayer.ExoPlayer
import kotlin.math.roundToInt

/**
 * Places the player by its fraction: 0 is full screen (video on top, details below), 1 is the
 * mini player just above the bottom bar, which can also be dragged around while floating. In
 * landscape the full-screen video takes the whole window, without the details.
 */
@Composable
fun BoxWithConstraintsScope.PlayerLayout(
    fraction: Float,
    bottomBarPadding: Dp,
    isLandscape: Boolean = false,
    title: String,
    player: ExoPlayer,
    isPlaying: Boolean,
    floatingOffsetX: Float,
    floatingOffsetY: Float,
    onClose: () -> Unit,
    videoModifier: Modifier,
    video: @Composable BoxScope.() -> Unit,
    details: @Composable () -> Unit,
) {
    val miniHeight = 64.dp
    // At 1, the top edge sits one mini-player height above the bottom bar. With an 800 dp window
    // and 80 dp of padding, that is 656 dp at 1 and 328 dp at 0.5.
    val top = lerp(0.dp, maxHeight - bottomBarPadding - miniHeight, fraction)
    // Portrait starts from a 16:9 box across the full width, 225 dp tall for a 400 dp width. Both
    // orientations shrink to 64 dp, while the width below goes from the full width to 114 dp.
    val videoHeight = lerp(if (isLandscape) maxHeight else maxWidth * 9f / 16f, miniHeight, fraction)
    val videoWidth = lerp(maxWidth, 114.dp, fraction)
    // The black backdrop fades as the player shrinks and is left out entirely at 1, so the screen
    // behind the mini player stays visible.
    if (fraction < 1f) Box(modifier = Modifier.fillMaxSize().alpha(1f - fraction).background(Color.Black))
    // The floating drag offsets apply only at exactly 1. Any smaller fraction puts the player back
    // at its computed top.
    Column(
        modifier = Modifier.offset(y = top)
            .offset { if (fraction == 1f) IntOffset(floatingOffsetX.roundToInt(), floatingOffsetY.roundToInt()) else IntOffset.Zero },
    ) {
        Row(modifier = Modifier.fillMaxWidth().height(videoHeight).background(Color(0xFF212121))) {
            // Clipped, so that a zoomed video stays inside its box.
            Box(modifier = videoModifier.size(videoWidth, videoHeight).clipToBounds().background(Color.Black), content = video)
            // Past halfway, the row becomes the mini player: the title, a play toggle and a close
            // button sit beside the shrunken video.
            if (fraction > 0.5f) {
                Text(title, color = Color.White, fontSize = 13.sp, maxLines = 2, modifier = Modifier.weight(1f).padding(8.dp))
                IconButton(onClick = { if (isPlaying) player.pause() else player.play() }) {
                    Icon(if (isPlaying) Icons.Default.Pause else Icons.Default.PlayArrow, contentDescription = if (isPlaying) "Pause" else "Play", tint = Color.White)
                }
                IconButton(onClick = onClose) { Icon(Icons.Default.Close, contentDescription = "Close", tint = Color.White) }
            }
        }
        if (fraction < 1f && !isLandscape) Box(modifier = Modifier.alpha(1f - fraction)) { details() }
    }
}
