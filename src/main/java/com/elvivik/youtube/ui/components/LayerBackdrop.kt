package com.elvivik.youtube.ui.components

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.layer.drawLayer

/**
 * Records what this element draws into the backdrop's layer, then draws that layer unchanged.
 */
fun Modifier.layerBackdrop(backdrop: Backdrop): Modifier = drawWithContent {
    // Record first, so the layer holds this frame's content before it is drawn.
    backdrop.layer.record { this@drawWithContent.drawContent() }
    drawLayer(backdrop.layer)
}
