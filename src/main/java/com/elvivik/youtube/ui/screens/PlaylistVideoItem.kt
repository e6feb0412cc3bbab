/*
 * Draws a playlist entry as a compact row, passing the video's own duration as the row's second
 * argument.
 */
package com.elvivik.youtube.ui.screens

import androidx.compose.runtime.Composable
import com.elvivik.youtube.innertube.VideoItem

@Composable
fun PlaylistVideoItem(video: VideoItem, onClick: () -> Unit, onOptionsClick: () -> Unit) {
    CompactVideoRow(video, video.duration, onClick, onOptionsClick)
}
