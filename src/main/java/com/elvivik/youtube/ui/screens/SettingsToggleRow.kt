/*
 * Draws a labelled switch where tapping either the row or the switch flips the value.
 */
package com.elvivik.youtube.ui.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Keeps its own state, seeded from checked, so a tap shows at once; the change is then reported.
 */
@Composable
fun SettingsToggleRow(label: String, checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    // Keyed on checked, so a new value from the caller replaces the local one. A caller that keeps
    // passing the same value leaves the tapped state in place.
    var isOn by remember(checked) { mutableStateOf(checked) }
    // Shared by the row click and the Switch, so both update the display first and then report the
    // same new value.
    val toggle = { value: Boolean ->
        isOn = value
        onCheckedChange(value)
    }
    Row(
        modifier = Modifier.fillMaxWidth().clickable { toggle(!isOn) }.padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) lets the label take the free width and pushes the switch to the end.
        Text(label, color = Color.White, fontSize = 16.sp, modifier = Modifier.weight(1f))
        Switch(checked = isOn, onCheckedChange = toggle)
    }
}
