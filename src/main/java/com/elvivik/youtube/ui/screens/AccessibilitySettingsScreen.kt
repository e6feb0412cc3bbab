/*
 * Renders the Accessibility settings page as a SettingsSubPage wired to onBack, holding a
 * two-choice captions picker and a subtitles toggle.
 */
package com.elvivik.youtube.ui.screens

import androidx.compose.runtime.Composable

@Composable
fun AccessibilitySettingsScreen(onBack: () -> Unit) {
    SettingsSubPage(title = "Accessibility", onBack = onBack) {
        SettingsItemRow(label = "Captions", options = listOf("On", "Off"), selectedOption = "Off", onOptionSelected = {})
        SettingsToggleRow(label = "Subtitles", checked = false, onCheckedChange = {})
    }
}
