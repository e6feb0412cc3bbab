/*
 * Turns pointer gestures on the video player into state changes, with the mode fixed by the
 * orientation given at construction. In landscape, pinches scale the video between 1x and 5x and
 * pans move it only within the enlarged frame. Otherwise, vertical drags change a fraction kept
 * between 0 and 1 and report it through a callback. Once the fraction is exactly 1, drags move a
 * floating offset instead, and releasing the drag decides whether to settle or close.
 */
package com.elvivik.youtube.ui.screens

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.PointerInputScope

internal class VideoPlayerGestures(
    private val isLandscape: Boolean,
    private val videoScale: MutableFloatState,
    private val videoOffsetX: MutableFloatState,
    private val videoOffsetY: MutableFloatState,
    private val onDragEnd: (Boolean) -> Unit,
    private val screenWidth: Float,
    private val onClose: () -> Unit,
    private val currentFraction: State<Float>,
    private val floatingOffsetY: MutableFloatState,
    private val floatingOffsetX: MutableFloatState,
    private val maxDragY: Float,
    private val onFractionChange: (Float) -> Unit,
) {
    suspend operator fun invoke(scope: PointerInputScope): Unit = with(scope) {
        if (isLandscape) {
            // Pinch to zoom, with panning kept inside the scaled video bounds
            detectTransformGestures { _, pan, zoom, _ ->
                videoScale.floatValue = (videoScale.floatValue * zoom).coerceIn(1f, 5f)
                // At scale 1 the limit is 0, so no pan is possible; at scale 3 in a 1000 px wide
                // box the limit is 1000 px either way.
                val maxX = (size.width * (videoScale.floatValue - 1f)) / 2f
                val maxY = (size.height * (videoScale.floatValue - 1f)) / 2f
                videoOffsetX.floatValue =
                    (videoOffsetX.floatValue + pan.x * videoScale.floatValue).coerceIn(-maxX, maxX)
                videoOffsetY.floatValue =
                    (videoOffsetY.floatValue + pan.y * videoScale.floatValue).coerceIn(-maxY, maxY)
            }
        } else {
            detectDragGestures(
                onDragEnd = {
                    if (currentFraction.value < 1f) {
                        // Below 1 the callback gets true only when the fraction passed 0.15; for
                        // example, 0.2 gives true and 0.1 gives false.
                        onDragEnd(currentFraction.value > 0.15f)
                    } else {
                        // Floating player dragged far enough away gets closed
                        val offY = floatingOffsetY.floatValue
                        val offX = floatingOffsetX.floatValue
                        // On a 1080 px wide screen the horizontal limit is 720 px either way,
                        // while vertically only a downward offset over 400 counts.
                        if (offY > 400f || offX > screenWidth / 1.5f || offX < -screenWidth / 1.5f) {
                            onClose()
                        }
                    }
                },
                onDrag = { change, dragAmount ->
                    change.consume()
                    if (currentFraction.value == 1f) {
                        floatingOffsetX.floatValue += dragAmount.x
                        floatingOffsetY.floatValue += dragAmount.y
                    } else {
                        val dragResp = 1.5f
                        // The drag is scaled by 1.5 and divided by maxDragY, so a 100 px drag with
                        // maxDragY 600 changes the fraction by 0.25.
                        val deltaFraction = (dragAmount.y * dragResp) / maxDragY
                        onFractionChange((currentFraction.value + deltaFraction).coerceIn(0f, 1f))
                    }
                },
            )
        }
    }
}
