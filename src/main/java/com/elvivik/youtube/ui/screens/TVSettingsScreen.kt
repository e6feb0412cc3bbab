/*
 * Shows the TV settings: a switch for connecting on this network that starts on, and a cast
 * quality picker that starts at Auto.
 */
package com.elvivik.youtube.ui.screens

import androidx.compose.runtime.Composable

@Composable
fun TVSettingsScreen(onBack: () -> Unit) {
    SettingsSubPage(title = "Watch on TV", onBack = onBack) {
        SettingsToggleRow(label = "Connect to TVs on this network", checked = true, onCheckedChange = {})
        SettingsItemRow(label = "Cast quality", options = listOf("Auto", "1080p", "720p"), selectedOption = "Auto", onOptionSelected = {})
    }
}
