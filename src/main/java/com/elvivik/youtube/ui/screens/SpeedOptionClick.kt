/*
 * Tap handler for one speed option: writes that speed into the float state, then closes the speed
 * menu.
 */
package com.elvivik.youtube.ui.screens

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState

class SpeedOptionClick(
    private val speed: Float,
    private val currentSpeed: MutableFloatState,
    private val showSpeedMenu: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        currentSpeed.floatValue = speed
        showSpeedMenu.value = false
    }
}
