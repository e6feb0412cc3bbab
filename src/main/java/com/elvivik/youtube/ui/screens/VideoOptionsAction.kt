/*
 * Click callback that marks its video as the one whose options are shown. It does this by storing
 * the video in shared state, and Compose readers of that state then recompose.
 */
package com.elvivik.youtube.ui.screens

import androidx.compose.runtime.MutableState

import com.elvivik.youtube.innertube.VideoItem

internal class VideoOptionsAction(
    private val video: VideoItem,
    private val selectedVideoForOptions: MutableState<VideoItem?>
) : Function0<Unit> {
    override fun invoke() {
        selectedVideoForOptions.value = video
    }
}
