/*
 * Fills a SettingsSubPage titled Notifications, whose back action is onBack, with three toggle
 * rows for subscriptions, recommended videos and comment replies.
 */
package com.elvivik.youtube.ui.screens

import androidx.compose.runtime.Composable

@Composable
fun NotifSettingsScreen(onBack: () -> Unit) {
    SettingsSubPage(title = "Notifications", onBack = onBack) {
        SettingsToggleRow(label = "Subscriptions", checked = true, onCheckedChange = {})
        SettingsToggleRow(label = "Recommended videos", checked = false, onCheckedChange = {})
        SettingsToggleRow(label = "Replies to my comments", checked = true, onCheckedChange = {})
    }
}
