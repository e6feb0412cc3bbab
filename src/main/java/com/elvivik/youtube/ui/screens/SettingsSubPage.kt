/*
 * Lays out any settings page below the status bar on the dark background. A top bar with the title
 * and back action sits over a scrolling column that holds the caller's rows.
 */
package com.elvivik.youtube.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@Composable
fun SettingsSubPage(title: String, onBack: () -> Unit, content: @Composable ColumnScope.() -> Unit) {
    Column(modifier = Modifier.fillMaxSize().background(Color(0xFF0F0F0F)).statusBarsPadding()) {
        BackTopBar(title, onBack)
        // Only the rows scroll, and the top bar stays fixed. The rows run in ColumnScope, so they
        // can use that scope's modifiers.
        Column(modifier = Modifier.verticalScroll(rememberScrollState()), content = content)
    }
}
