/*
 * Renders the Manage history page inside SettingsSubPage, forwarding onBack; its three toggle rows
 * each get checked = false and an empty onCheckedChange lambda.
 */
package com.elvivik.youtube.ui.screens

import androidx.compose.runtime.Composable

@Composable
fun HistorySettingsScreen(onBack: () -> Unit) {
    SettingsSubPage(title = "Manage history", onBack = onBack) {
        SettingsToggleRow(label = "Pause watch history", checked = false, onCheckedChange = {})
        SettingsToggleRow(label = "Pause search history", checked = false, onCheckedChange = {})
        SettingsToggleRow(label = "Auto-delete history", checked = false, onCheckedChange = {})
    }
}
