/*
 * Draws a tappable setting with its current option shown under the label and its options opening
 * in a dropdown. The row keeps the displayed choice in its own state so a pick shows at once, then
 * reports it through onOptionSelected.
 */
package com.elvivik.youtube.ui.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * A setting with a choice of options: tapping opens them, and the chosen one shows under the label.
 */
@Composable
fun SettingsItemRow(label: String, options: List<String>, selectedOption: String, onOptionSelected: (String) -> Unit) {
    // Keyed on selectedOption, so when the caller passes a new value the local choice resets to
    // it. Otherwise a local pick survives recomposition even while the caller keeps passing the
    // old value.
    var selected by remember(selectedOption) { mutableStateOf(selectedOption) }
    var expanded by remember { mutableStateOf(false) }
    Column(modifier = Modifier.fillMaxWidth().clickable { expanded = true }.padding(horizontal = 16.dp, vertical = 12.dp)) {
        Text(label, color = Color.White, fontSize = 16.sp)
        Text(selected, color = Color(0xFFAAAAAA), fontSize = 13.sp)
        // The menu is placed inside the row's Column so it opens from this row. Dismissing it
        // without a pick leaves the choice unchanged.
        DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            options.forEach { option ->
                DropdownMenuItem(text = { Text(option) }, onClick = {
                    selected = option
                    expanded = false
                    onOptionSelected(option)
                })
            }
        }
    }
}
