package com.elvivik.youtube.ui.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

// The rows of the Privacy page.
fun privacySettingsContent(): @Composable ColumnScope.() -> Unit = {
    SettingsToggleRow(label = "Personalised ads", checked = false, onCheckedChange = {})
    SettingsToggleRow(label = "Keep search history", checked = true, onCheckedChange = {})
    SettingsItemRow(label = "Default visibility of new playlists", options = listOf("Private", "Public"), selectedOption = "Private", onOptionSelected = {})
}
