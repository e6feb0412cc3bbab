/*
 * Invoking it writes its video into the shared selection state, replacing any earlier selection.
 */
package com.elvivik.youtube.ui.screens

import androidx.compose.runtime.MutableState

import com.elvivik.youtube.innertube.VideoItem

internal class PlaylistVideoOptionsClick(
    private val video: VideoItem,
    private val selectedVideoForOptions: MutableState<VideoItem?>,
) : () -> Unit {
    override fun invoke() {
        selectedVideoForOptions.value = video
    }
}
