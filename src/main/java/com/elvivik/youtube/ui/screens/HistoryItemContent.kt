/*
 * Draws one history row for a lazy list from the video at the given index. Its options callback
 * writes that video into the shared selection state.
 */
package com.elvivik.youtube.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.elvivik.youtube.innertube.VideoItem

class HistoryItemContent(
    private val items: List<VideoItem>,
    private val onVideoClick: (String) -> Unit,
    private val selectedVideoForOptions: MutableState<VideoItem?>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within items.
        val video = items[index]
        HistoryVideoItem(
            video,
            onVideoClick,
            { selectedVideoForOptions.value = video }
        )
    }
}
