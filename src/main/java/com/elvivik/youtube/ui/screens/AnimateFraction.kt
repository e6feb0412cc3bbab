package com.elvivik.youtube.ui.screens

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring

// Springs the player to the minimized (1) or expanded (0) fraction, then reports where it settled.
internal suspend fun animateFraction(
  fractionAnim: Animatable<Float, AnimationVector1D>,
  shouldMinimize: Boolean,
  onBack: Function0<Unit>,
  onExpand: Function0<Unit>,
) {
    // Each callback runs only after its animation finishes; if the animation is cancelled,
    // animateTo throws and neither callback runs.
    if (!shouldMinimize) {
        fractionAnim.animateTo(0f, spring(stiffness = 400f))
        onExpand()
    } else {
        fractionAnim.animateTo(1f, spring(stiffness = 400f))
        onBack()
    }
}
