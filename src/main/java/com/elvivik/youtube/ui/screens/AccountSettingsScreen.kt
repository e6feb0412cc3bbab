/*
 * Account sub-page with a restricted-mode row and a sign-out row that calls onLogout.
 */
package com.elvivik.youtube.ui.screens

import androidx.compose.runtime.Composable

@Composable
fun AccountSettingsScreen(onBack: () -> Unit, onLogout: () -> Unit) {
    SettingsSubPage(title = "Account", onBack = onBack) {
        SettingsToggleRow(label = "Restricted mode", checked = false, onCheckedChange = {})
        SheetRow("Sign out", onLogout)
    }
}
