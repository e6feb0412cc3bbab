/*
 * Shows the account page: the signed-in user's name and email, or a Sign in link when no profile
 * exists. Below that come fixed links to history, own videos, downloads, clips, settings and
 * about. The profile comes from the repository's userProfile flow, so signing in or out elsewhere
 * switches the header on the next recomposition.
 */
package com.elvivik.youtube.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elvivik.youtube.data.LocalRepository

@Composable
fun ProfileScreen(
    repository: LocalRepository,
    onBack: () -> Unit,
    onSettingsClick: () -> Unit,
    onHistoryClick: () -> Unit,
    onYourVideosClick: () -> Unit,
    onDownloadsClick: () -> Unit,
    onYourClipsClick: () -> Unit,
    onAboutClick: () -> Unit,
    onLoginClick: () -> Unit,
) {
    val profile by repository.userProfile.collectAsState()
    Column(modifier = Modifier.fillMaxSize().background(Color(0xFF0F0F0F)).statusBarsPadding()) {
        BackTopBar("You", onBack)
        // Copied into a local val so the null check can smart-cast, since a delegated property
        // cannot be smart-cast.
        val signedIn = profile
        if (signedIn != null) {
            Text(signedIn.name, color = Color.White, fontSize = 22.sp, modifier = Modifier.padding(horizontal = 16.dp))
            Text(signedIn.email, color = Color(0xFFAAAAAA), fontSize = 14.sp, modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp))
        } else {
            // Only the signed-out state offers login; the other links show either way.
            SheetRow("Sign in", onLoginClick)
        }
        SheetRow("History", onHistoryClick)
        SheetRow("Your videos", onYourVideosClick)
        SheetRow("Downloads", onDownloadsClick)
        SheetRow("Your clips", onYourClipsClick)
        SheetRow("Settings", onSettingsClick)
        SheetRow("About", onAboutClick)
    }
}
