/*
 * Renders the Autoplay settings page inside SettingsSubPage, forwarding onBack, with two toggle
 * rows given fixed checked values.
 */
package com.elvivik.youtube.ui.screens

import androidx.compose.runtime.Composable

@Composable
fun AutoplaySettingsScreen(onBack: () -> Unit) {
    SettingsSubPage(title = "Autoplay", onBack = onBack) {
        SettingsToggleRow(label = "Autoplay in private mode", checked = false, onCheckedChange = {})
        SettingsToggleRow(label = "Always autoplay on Home", checked = true, onCheckedChange = {})
    }
}
