/*
 * Jumps the fraction straight to newFraction with no spring, stopping any running animation.
 */
package com.elvivik.youtube.ui.screens

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

internal suspend fun snapFraction(fractionAnim: Animatable<Float, AnimationVector1D>, newFraction: Float) {
    fractionAnim.snapTo(newFraction)
}
