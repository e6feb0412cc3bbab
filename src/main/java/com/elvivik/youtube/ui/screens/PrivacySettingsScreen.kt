/*
 * Shows the privacy settings sub-page, titled Privacy, with a back callback.
 */
package com.elvivik.youtube.ui.screens

import androidx.compose.runtime.Composable

@Composable
fun PrivacySettingsScreen(onBack: () -> Unit) {
    SettingsSubPage("Privacy", onBack, privacySettingsContent())
}
