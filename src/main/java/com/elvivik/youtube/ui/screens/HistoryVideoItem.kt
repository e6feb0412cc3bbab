/*
 * Draws a history video as a compact row subtitled with its view count, and a tap reports the
 * video id.
 */
package com.elvivik.youtube.ui.screens

import androidx.compose.runtime.Composable
import com.elvivik.youtube.innertube.VideoItem

@Composable
fun HistoryVideoItem(video: VideoItem, onVideoClick: (String) -> Unit, onOptions: () -> Unit) {
    CompactVideoRow(video, video.viewCount, onClick = { onVideoClick(video.videoId) }, onOptionsClick = onOptions)
}
