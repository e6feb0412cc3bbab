/*
 * Draws the overlay straight into the caller's BoxScope and reads and writes state holders the
 * caller owns. Because of that, the menu flags, chosen quality, speed and caption choice outlive
 * this overlay. The buttons at the top only set a menu flag. Which rows appear depends on those
 * flags, and each row builder is handed its list, the matching state and that menu's flag. Play,
 * pause and seeking act on the given ExoPlayer directly.
 */
package com.elvivik.youtube.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ClosedCaption
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Speed
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.media3.exoplayer.ExoPlayer
import com.elvivik.youtube.innertube.PlayerData
import com.elvivik.youtube.innertube.VideoQuality

/**
 * What shows over the video when it is tapped: play/pause, the seek bar and the quality, speed
 * and caption menus. Only one menu is open at a time.
 */
@Composable
fun BoxScope.PlayerControls(
    data: PlayerData,
    player: ExoPlayer,
    isPlaying: Boolean,
    currentPosition: MutableState<Long>,
    duration: Long,
    selectedQuality: MutableState<VideoQuality?>,
    currentSpeed: MutableFloatState,
    captionsEnabled: MutableState<Boolean>,
    selectedCaptionLang: MutableState<String>,
    showQualityMenu: MutableState<Boolean>,
    showSpeedMenu: MutableState<Boolean>,
    showCaptionMenu: MutableState<Boolean>,
) {
    // matchParentSize dims the whole video area without taking part in the Box's measuring, so the
    // overlay never changes the player's size.
    Box(modifier = Modifier.matchParentSize().background(Color(0x66000000)))
    Row(modifier = Modifier.align(Alignment.TopEnd), verticalAlignment = Alignment.CenterVertically) {
        // A null quality, which is the value before one is chosen, shows as Auto.
        TextButton(onClick = { showQualityMenu.value = true }) { Text(selectedQuality.value?.label ?: "Auto", color = Color.White) }
        IconButton(onClick = { showSpeedMenu.value = true }) { Icon(Icons.Default.Speed, contentDescription = "Speed", tint = Color.White) }
        IconButton(onClick = { showCaptionMenu.value = true }) { Icon(Icons.Default.ClosedCaption, contentDescription = "Captions", tint = Color.White) }
    }
    // The toggle follows the isPlaying value passed in rather than asking the player, so its icon
    // and its action always agree with each other.
    IconButton(onClick = { if (isPlaying) player.pause() else player.play() }, modifier = Modifier.align(Alignment.Center)) {
        Icon(if (isPlaying) Icons.Default.Pause else Icons.Default.PlayArrow, contentDescription = if (isPlaying) "Pause" else "Play", tint = Color.White)
    }
    // Minutes are not wrapped into hours: 125_000 ms gives 2:05, and 3_723_000 ms gives 62:03.
    fun time(ms: Long) = "%d:%02d".format(ms / 60_000, ms / 1000 % 60)
    Row(modifier = Modifier.align(Alignment.BottomCenter).fillMaxWidth().padding(horizontal = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(time(currentPosition.value) + " / " + time(duration), color = Color.White, fontSize = 12.sp)
        // The position is shown as a fraction of the duration, held at 0 while the duration is 0
        // to avoid dividing by it. Dragging to 0.25 of a 200_000 ms video writes 50_000 and seeks
        // there. The shared position is updated at once rather than waiting for the next poll.
        Slider(
            value = if (duration > 0) currentPosition.value.toFloat() / duration else 0f,
            onValueChange = {
                currentPosition.value = (it * duration).toLong()
                player.seekTo(currentPosition.value)
            },
            modifier = Modifier.weight(1f).padding(start = 8.dp),
        )
    }
    if (showQualityMenu.value || showSpeedMenu.value || showCaptionMenu.value) {
        LazyColumn(modifier = Modifier.align(Alignment.CenterEnd).width(200.dp).fillMaxSize().background(Color(0xEE212121))) {
            // Only one list is built even if several flags are set: quality wins over speed, and
            // speed wins over captions.
            when {
                showQualityMenu.value -> {
                    val rows = VideoPlayerItemContent(data.qualities, selectedQuality, showQualityMenu)
                    items(data.qualities.size) { rows(this, it) }
                }
                showSpeedMenu.value -> {
                    val speeds = listOf(0.5f, 1.0f, 1.5f, 2.0f)
                    val rows = SpeedMenuItemContent(speeds, currentSpeed, showSpeedMenu)
                    items(speeds.size) { rows(this, it) }
                }
                else -> {
                    // Off is put first, so index 0 of the caption rows is the switch-off entry and
                    // the real languages start at 1.
                    val languages = listOf("Off") + data.captionLanguages
                    val rows = CaptionMenuItemContent(languages, captionsEnabled, selectedCaptionLang, showCaptionMenu)
                    items(languages.size) { rows(this, it) }
                }
            }
        }
    }
}
