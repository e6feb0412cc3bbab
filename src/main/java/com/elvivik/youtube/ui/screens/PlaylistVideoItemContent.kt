/*
 * Draws the playlist row at a given index as a PlaylistVideoItem: tapping it passes its video to
 * onVideoClick, and its options button stores that video in the shared selectedVideoForOptions
 * state.
 */
package com.elvivik.youtube.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

import com.elvivik.youtube.innertube.VideoItem

class PlaylistVideoItemContent(
    private val items: List<VideoItem>,
    private val onVideoClick: (VideoItem) -> Unit,
    private val selectedVideoForOptions: MutableState<VideoItem?>,
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        val video = items[index]
        // Both callbacks are remembered, so recomposition reuses them until their keys change.
        PlaylistVideoItem(
            video = video,
            onClick = remember(onVideoClick, video) { PlaylistVideoClick(onVideoClick, video) },
            onOptionsClick = remember(video) { PlaylistVideoOptionsClick(video, selectedVideoForOptions) },
        )
    }
}
