/*
 * Lists every stored subscription as a tappable row of round avatar and name under a back bar. The
 * rows come straight from the repository's subscriptions flow, so subscribing or unsubscribing on
 * a channel page changes this list without any refresh step. A tap hands the channel to
 * onChannelClick through ChannelClickAction.
 */
package com.elvivik.youtube.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.elvivik.youtube.viewmodel.YouTubeViewModel

@Composable
fun AllSubscriptionsScreen(viewModel: YouTubeViewModel, paddingValues: PaddingValues, onBack: () -> Unit, onChannelClick: (String) -> Unit) {
    // collectAsState follows the repository's subscriptions StateFlow; the order is the stored
    // order, and toggleSubscription appends new channels at the end.
    val channels by viewModel.repository.subscriptions.collectAsState()
    // The background comes before the padding, so the dark color also fills the area under
    // paddingValues and the status bar.
    Column(modifier = Modifier.fillMaxSize().background(Color(0xFF0F0F0F)).padding(paddingValues).statusBarsPadding()) {
        BackTopBar("All subscriptions", onBack)
        LazyColumn {
            items(channels) { channel ->
                Row(
                    modifier = Modifier.fillMaxWidth().clickable(onClick = ChannelClickAction(onChannelClick, channel)).padding(16.dp, 8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // size, then clip, then background: the gray circle is drawn under the image,
                    // so it shows wherever no image is drawn, as with a null avatarUrl.
                    AsyncImage(model = channel.avatarUrl, contentDescription = channel.name,
                        modifier = Modifier.size(40.dp).clip(CircleShape).background(Color.DarkGray))
                    Spacer(modifier = Modifier.width(16.dp))
                    Text(channel.name, color = Color.White, fontSize = 16.sp)
                }
            }
        }
    }
}
