/*
 * Animates the save scale up to 1.3 and back to 1, using two 150 ms tweens for about 300 ms in
 * total.
 */
package com.elvivik.youtube.ui.screens

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

internal suspend fun pulseSaveScale(saveScale: Animatable<Float, AnimationVector1D>) {
    saveScale.animateTo(1.3f, tween(150))
    saveScale.animateTo(1f, tween(150))
}
