/*
 * Shows a bottom sheet over a dimmed full-screen scrim, with a Create header and three rows that
 * each hand their click straight to one callback. Every way out calls the same onBack: the scrim
 * tap, the header's back button and its close button. The caller decides what closing means.
 */
package com.elvivik.youtube.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

// The Create sheet over a scrim; the scrim and the close button both go back.
@Composable
fun CreateScreen(onBack: () -> Unit, onYourVideosClick: () -> Unit, onYourClipsClick: () -> Unit, onLiveStreamsClick: () -> Unit) {
    // The scrim fills the screen at partial black alpha, and its clickable turns a tap outside the
    // rows into onBack.
    Box(modifier = Modifier.fillMaxSize().background(Color(0x99000000)).clickable(onClick = onBack)) {
        Column(
            // The sheet opens from the bottom bar, so its rows stay above the bar's 72.dp.
            modifier = Modifier.align(Alignment.BottomCenter).fillMaxWidth().navigationBarsPadding()
                .background(Color(0xFF212121), RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp)).padding(bottom = 72.dp),
        ) {
            BackTopBar("Create", onBack) {
                // The close icon repeats the header's own back action, so both buttons close the
                // sheet the same way.
                IconButton(onClick = onBack) { Icon(Icons.Default.Close, contentDescription = "Close", tint = Color.White) }
            }
            SheetRow("Your videos", onYourVideosClick)
            SheetRow("Your clips", onYourClipsClick)
            SheetRow("Go live", onLiveStreamsClick)
        }
    }
}
