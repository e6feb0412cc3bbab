package com.elvivik.youtube.ui.components

import androidx.compose.ui.graphics.layer.GraphicsLayer

/**
 * Holds the layer that the backdrop box records into, so other components can draw it again.
 */
class Backdrop(val layer: GraphicsLayer)
