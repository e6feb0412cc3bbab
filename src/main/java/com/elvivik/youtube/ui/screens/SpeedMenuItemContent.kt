/*
 * Draws one row of the playback-speed menu in a lazy list. The row shows items[i] and is
 * clickable. When the row's speed equals currentSpeed, it adds a check mark and uses semibold
 * text. The row reads currentSpeed's float value, so it recomposes whenever the speed changes.
 * Clicks go to a SpeedOptionClick built from the row's speed and the shared speed and
 * menu-visibility states.
 */
package com.elvivik.youtube.ui.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

class SpeedMenuItemContent(private val items: List<Float>, private val currentSpeed: MutableFloatState, private val showSpeedMenu: MutableState<Boolean>) {
    @Composable
    operator fun invoke(scope: LazyItemScope, i: Int) {
        val speed = items[i]
        // Exact float equality: a row counts as selected only if currentSpeed holds the identical
        // value.
        val isSelected = speed == currentSpeed.floatValue
        // remember(speed) keeps one click handler per speed value across recompositions.
        Row(
            modifier = Modifier.fillMaxWidth().clickable(onClick = remember(speed) { SpeedOptionClick(speed, currentSpeed, showSpeedMenu) }).padding(horizontal = 16.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (isSelected) {
                Icon(imageVector = Icons.Default.Check, contentDescription = null, modifier = Modifier.size(20.dp), tint = Color.White)
                Spacer(Modifier.width(16.dp))
            } else {
                // This width equals the 20 dp icon plus the 16 dp spacer, so labels line up
                // whether checked or not.
                Spacer(Modifier.width(36.dp))
            }
            // A speed of 1.0f reads "Normal", and other speeds use Float's text plus "x". For
            // example, 1.5f gives "1.5x" and 2.0f gives "2.0x".
            Text(
                text = if (speed == 1.0f) "Normal" else "${speed}x",
                color = Color.White,
                fontSize = 15.sp,
                fontWeight = if (isSelected) FontWeight.SemiBold else FontWeight.Normal
            )
        }
    }
}
