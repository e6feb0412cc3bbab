/*
 * Gives a composable one Backdrop, rebuilt only when rememberGraphicsLayer returns a new layer
 * instance.
 */
package com.elvivik.youtube.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.rememberGraphicsLayer

@Composable
fun rememberBackdrop(): Backdrop {
    val layer = rememberGraphicsLayer()
    return remember(layer) { Backdrop(layer) }
}
