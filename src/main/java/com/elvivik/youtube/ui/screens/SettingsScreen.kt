/*
 * Shows the top-level settings list inside the shared sub-page layout, with the outer padding
 * applied around it.
 */
package com.elvivik.youtube.ui.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// Each row opens the sub-page with that id; the app shell maps the ids to pages.
@Composable
fun SettingsScreen(onBack: () -> Unit, paddingValues: PaddingValues, onSettingClick: (String) -> Unit) {
    // Pairs of id and label, shown in this order. The id is what onSettingClick receives; for
    // example, tapping Data saving reports "data_saver".
    val pages = listOf(
        "account" to "Account", "general" to "General", "quality" to "Video quality preferences",
        "autoplay" to "Autoplay", "data_saver" to "Data saving", "downloads" to "Downloads",
        "notifications" to "Notifications", "history" to "Manage history", "privacy" to "Privacy",
        "accessibility" to "Accessibility", "tv" to "Watch on TV", "about" to "About",
    )
    // The padding goes on an outer Box because SettingsSubPage takes no modifier.
    Box(modifier = Modifier.padding(paddingValues)) {
        SettingsSubPage("Settings", onBack) {
            pages.forEach { (id, label) -> SheetRow(label) { onSettingClick(id) } }
        }
    }
}
