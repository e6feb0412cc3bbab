/*
 * Renders the Data saving settings page: SettingsSubPage forwards onBack, and two toggle rows show
 * fixed checked values.
 */
package com.elvivik.youtube.ui.screens

import androidx.compose.runtime.Composable

@Composable
fun DataSaverSettingsScreen(onBack: () -> Unit) {
    SettingsSubPage(title = "Data saving", onBack = onBack) {
        SettingsToggleRow(label = "Restrict HD", checked = true, onCheckedChange = {})
        SettingsToggleRow(label = "Block YouTube Shorts", checked = false, onCheckedChange = {})
    }
}
