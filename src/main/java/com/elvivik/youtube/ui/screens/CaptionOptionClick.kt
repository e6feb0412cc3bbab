/*
 * Applies a tapped caption option: "Off" disables captions but keeps the last chosen language, any
 * other label enables captions in that language, and the menu always closes.
 */
package com.elvivik.youtube.ui.screens

import androidx.compose.runtime.MutableState

class CaptionOptionClick(
    private val lang: String,
    private val captionsEnabled: MutableState<Boolean>,
    private val selectedCaptionLang: MutableState<String>,
    private val showCaptionMenu: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        if (lang == "Off") {
            captionsEnabled.value = false
        } else {
            captionsEnabled.value = true
            selectedCaptionLang.value = lang
        }
        showCaptionMenu.value = false
    }
}
