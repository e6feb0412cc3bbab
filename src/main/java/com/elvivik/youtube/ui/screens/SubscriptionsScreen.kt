/*
 * Shows the Subscriptions tab: a title row with a New releases button, then either a prompt to
 * discover channels or the channel strip and feed. The prompt appears when there are no
 * subscriptions. Subscriptions come from the repository flow, and the feed reloads whenever that
 * list changes. The selected-video state lives here and is passed into the body, so the options
 * sheet drawn over the content can read it.
 */
package com.elvivik.youtube.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.NewReleases
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elvivik.youtube.innertube.VideoItem
import com.elvivik.youtube.viewmodel.YouTubeViewModel

@Composable
fun SubscriptionsScreen(
    viewModel: YouTubeViewModel,
    paddingValues: PaddingValues,
    onVideoClick: (VideoItem) -> Unit,
    onViewAllClick: () -> Unit,
    onDiscoverChannels: () -> Unit,
    onChannelClick: (String) -> Unit,
    onReleasesClick: () -> Unit,
) {
    val channels by viewModel.repository.subscriptions.collectAsState()
    val selectedVideo = remember { mutableStateOf<VideoItem?>(null) }
    // Keyed on the channel list, so the feed loads on first entry and again after each change to
    // the list. An empty list still starts a load.
    LaunchedEffect(channels) { viewModel.loadSubscriptionsFeed() }
    Box(modifier = Modifier.fillMaxSize().background(Color(0xFF0F0F0F)).padding(paddingValues)) {
        Column(modifier = Modifier.statusBarsPadding()) {
            Row(modifier = Modifier.fillMaxWidth().padding(start = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                Text("Subscriptions", color = Color.White, fontSize = 20.sp, modifier = Modifier.weight(1f))
                IconButton(onClick = onReleasesClick) { Icon(Icons.Default.NewReleases, contentDescription = "New releases", tint = Color.White) }
            }
            // An empty list skips the body entirely, so no feed state shows even after it has
            // loaded.
            if (channels.isEmpty()) {
                Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
                    Text("You have no subscriptions yet", color = Color(0xFFAAAAAA))
                    Button(onClick = onDiscoverChannels) { Text("Discover channels") }
                }
            } else {
                SubscriptionsBody(viewModel, channels, onChannelClick, onViewAllClick, onVideoClick, selectedVideo)
            }
        }
        // Drawn last in the Box so the sheet sits above the list. Dismissing it clears the shared
        // state, which hides the sheet.
        selectedVideo.value?.let { VideoOptionsSheet(it, viewModel, onDismiss = { selectedVideo.value = null }) }
    }
}
