/*
 * Renders the General settings page: SettingsSubPage forwards onBack, and four toggle rows follow
 * in the listed order, each given checked = false and an empty change handler.
 */
package com.elvivik.youtube.ui.screens

import androidx.compose.runtime.Composable

@Composable
fun GeneralSettingsScreen(onBack: () -> Unit) {
    SettingsSubPage(title = "General", onBack = onBack) {
        SettingsToggleRow(label = "Background playback", checked = false, onCheckedChange = {})
        SettingsToggleRow(label = "Hide suggested videos", checked = false, onCheckedChange = {})
        SettingsToggleRow(label = "Hide YouTube Shorts", checked = false, onCheckedChange = {})
        SettingsToggleRow(label = "Hide overlays", checked = false, onCheckedChange = {})
    }
}
