/*
 * Clears the seek indicator state to null after suspending for 600 ms.
 */
package com.elvivik.youtube.ui.screens

import androidx.compose.runtime.MutableState

import kotlinx.coroutines.delay

suspend fun hideSeekIndicatorAfterDelay(seekIndicator: MutableState<Pair<Long, Int>?>) {
    delay(600)
    seekIndicator.value = null
}
