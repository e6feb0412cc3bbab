/*
 * When invoked, stores its related video in the shared selection state, replacing any earlier
 * selection.
 */
package com.elvivik.youtube.ui.screens

import androidx.compose.runtime.MutableState
import com.elvivik.youtube.innertube.VideoItem

internal class SelectVideoForOptions(
    private val relatedVideo: VideoItem,
    private val selectedVideoForOptions: MutableState<VideoItem?>,
) : () -> Unit {
    override fun invoke() {
        selectedVideoForOptions.value = relatedVideo
    }
}
