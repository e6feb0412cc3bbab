/*
 * Shows two quality pickers under section headers, one for mobile networks and one for Wi-Fi. Each
 * offers the same three options and starts at Auto.
 */
package com.elvivik.youtube.ui.screens

import androidx.compose.runtime.Composable

@Composable
fun QualitySettingsScreen(onBack: () -> Unit) {
    SettingsSubPage(title = "Video quality preferences", onBack = onBack) {
        SettingsSectionHeader("On mobile networks")
        SettingsItemRow(label = "Quality", options = listOf("Auto", "Higher picture quality", "Data saver"), selectedOption = "Auto", onOptionSelected = {})
        SettingsSectionHeader("On Wi-Fi")
        SettingsItemRow(label = "Quality", options = listOf("Auto", "Higher picture quality", "Data saver"), selectedOption = "Auto", onOptionSelected = {})
    }
}
