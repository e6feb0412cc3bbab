/*
 * Shows a Notifications page: a header whose back button calls onBack and whose trailing settings
 * button calls onSettingsClick, above a centred message that fills the rest of the screen. It
 * keeps no state and reads no data.
 */
package com.elvivik.youtube.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

// The service gives the app no notifications to list, so this page shows its empty state.
@Composable
fun NotificationsScreen(onBack: () -> Unit, onSettingsClick: () -> Unit) {
    Column(modifier = Modifier.fillMaxSize().background(Color(0xFF0F0F0F)).statusBarsPadding()) {
        // The trailing block passed to BackTopBar supplies the settings button.
        BackTopBar("Notifications", onBack) {
            IconButton(onClick = onSettingsClick) { Icon(Icons.Default.Settings, contentDescription = "Settings", tint = Color.White) }
        }
        // fillMaxSize here takes the space left under the header, so the message is centred in
        // that area.
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Text("Your notifications live here", color = Color(0xFFAAAAAA))
        }
    }
}
