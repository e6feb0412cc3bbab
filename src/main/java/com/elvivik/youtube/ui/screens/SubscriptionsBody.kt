/*
 * Builds the subscriptions list. The first item is a horizontal strip of the subscribed channels
 * beside a View all button, followed by entries taken from the view model's
 * subscriptionsFeedState. The feed state decides the rest: one card per video on success, one
 * message item on error, and two placeholder items while loading. selectedVideo is handed to each
 * card's options action, and a caller that passes its own state can draw the sheet from it.
 */
package com.elvivik.youtube.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.elvivik.youtube.innertube.SubscribedChannel
import com.elvivik.youtube.innertube.VideoItem
import com.elvivik.youtube.viewmodel.SubscriptionsUiState
import com.elvivik.youtube.viewmodel.YouTubeViewModel

// The channel strip with View all, then the newest videos of those channels.
@Composable
fun SubscriptionsBody(
    viewModel: YouTubeViewModel,
    channels: List<SubscribedChannel>,
    onChannelClick: (String) -> Unit,
    onViewAllClick: () -> Unit,
    onVideoClick: (VideoItem) -> Unit,
    selectedVideo: MutableState<VideoItem?> = remember { mutableStateOf(null) },
) {
    val feed by viewModel.subscriptionsFeedState.collectAsState()
    LazyColumn {
        item {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // strip.Item draws the channel at an index. Its click goes through
                // ChannelClickAction before reaching onChannelClick.
                val strip = ChannelListItem(channels) { ChannelClickAction(onChannelClick, it).invoke() }
                LazyRow(modifier = Modifier.weight(1f), contentPadding = PaddingValues(12.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    items(channels.size) { strip.Item(this, it) }
                }
                TextButton(onClick = onViewAllClick) { Text("View all", color = Color(0xFF3EA6FF)) }
            }
        }
        when (val state = feed) {
            is SubscriptionsUiState.Success -> items(state.videos.size) { index ->
                val video = state.videos[index]
                // The trailing lambda is the avatar click, which opens the video's channel.
                VideoCard(video, VideoClickAction(onVideoClick, video), VideoOptionsAction(video, selectedVideo)) { onChannelClick(video.channelUrl) }
            }
            is SubscriptionsUiState.Error -> item { Text(state.message, color = Color.White, modifier = Modifier.padding(16.dp)) }
            is SubscriptionsUiState.Loading -> items(2, itemContent = ComposableSingletonsHomeScreen.skeletonItem)
        }
    }
}
