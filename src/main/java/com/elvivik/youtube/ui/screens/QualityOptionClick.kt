/*
 * Tap handler for one quality option: stores that quality as the selection and closes the quality
 * menu.
 */
package com.elvivik.youtube.ui.screens

import androidx.compose.runtime.MutableState
import com.elvivik.youtube.innertube.VideoQuality

class QualityOptionClick(
    private val quality: VideoQuality,
    private val selectedQuality: MutableState<VideoQuality>,
    private val showQualityMenu: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        selectedQuality.value = quality
        showQualityMenu.value = false
    }
}
