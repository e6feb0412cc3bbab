/*
 * Renders the Downloads settings page inside SettingsSubPage, which receives onBack, with rows
 * grouped under two section headers.
 */
package com.elvivik.youtube.ui.screens

import androidx.compose.runtime.Composable

@Composable
fun DownloadSettingsScreen(onBack: () -> Unit) {
    SettingsSubPage(title = "Downloads", onBack = onBack) {
        SettingsSectionHeader("Default quality")
        // selectedOption is one of the listed options, here the first, HD.
        SettingsItemRow(
            label = "Download quality",
            options = listOf("HD", "SD"),
            selectedOption = "HD",
            onOptionSelected = {}
        )

        SettingsSectionHeader("Type")
        SettingsToggleRow(label = "Download audio only", checked = false, onCheckedChange = {})
    }
}
