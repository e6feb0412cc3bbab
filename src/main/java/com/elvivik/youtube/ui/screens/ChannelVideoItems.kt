/*
 * Renders the video at index i as a VideoCard: a tap passes that video to onVideoClick, and the
 * more button writes it into the shared selection state.
 */
package com.elvivik.youtube.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.elvivik.youtube.innertube.VideoItem

internal class ChannelVideoItems(
    private val items: List<VideoItem>,
    private val onVideoClick: (VideoItem) -> Unit,
    private val selectedVideoForOptionsDelegate: MutableState<VideoItem?>
) {
    @Composable
    fun invoke(scope: LazyItemScope, i: Int) {
        // An index outside items throws, so i has to come from the size of items.
        val item = items[i]
        VideoCard(
            video = item,
            onClick = { onVideoClick(item) },
            onMoreClick = { selectedVideoForOptionsDelegate.value = item }
        )
    }
}
