/*
 * Loads a channel once per channelUrl and draws it in stages: while the load runs only the back
 * bar shows, a failure adds its message, and a success adds the header, an optional shorts row and
 * the video list. Subscription state is never kept locally; it is read from the repository's
 * subscriptions flow, so the button follows the stored library. Whenever selectedVideo holds a
 * video, VideoOptionsSheet is drawn above the list until dismissed.
 */
package com.elvivik.youtube.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.elvivik.youtube.innertube.ChannelDetails
import com.elvivik.youtube.innertube.SubscribedChannel
import com.elvivik.youtube.innertube.VideoItem
import com.elvivik.youtube.innertube.YouTubeApi
import com.elvivik.youtube.viewmodel.YouTubeViewModel
import kotlinx.coroutines.launch

// A channel's header with its Subscribe toggle, its shorts and its videos.
@Composable
fun ChannelScreen(
    channelUrl: String,
    viewModel: YouTubeViewModel,
    paddingValues: PaddingValues,
    onBack: () -> Unit,
    onVideoClick: (VideoItem) -> Unit,
) {
    // produceState starts at null and reruns the load when channelUrl changes, so null means
    // loading and a Result means the load finished, with failures arriving as values.
    val result by produceState<Result<ChannelDetails>?>(null, channelUrl) { value = YouTubeApi.getChannelDetails(channelUrl) }
    val subscriptions by viewModel.repository.subscriptions.collectAsState()
    // Held in remember, so an open sheet survives recomposition but not leaving the screen.
    val selectedVideo = remember { mutableStateOf<VideoItem?>(null) }
    // Tied to this composition: a toggle coroutine still running when the screen leaves is
    // cancelled.
    val scope = rememberCoroutineScope()
    Box(modifier = Modifier.fillMaxSize().background(Color(0xFF0F0F0F)).padding(paddingValues)) {
        Column(modifier = Modifier.statusBarsPadding()) {
            val channel = result?.getOrNull()
            // The title stays empty while loading and after a failure.
            BackTopBar(channel?.name ?: "", onBack)
            // A failure without a message shows the fixed fallback text.
            result?.onFailure { Text(it.message ?: "Failed to load the channel", color = Color.White, modifier = Modifier.padding(16.dp)) }
            // Loading and failure end here, so everything below may use channel as non-null.
            if (channel == null) return@Column
            // Recomputed from the collected subscriptions on each change, matching by id as
            // toggleSubscription does; no local flag is flipped on click.
            val subscribed = subscriptions.any { it.id == channel.id }
            // Built from the same channel.videos whose size drives the items call below, so each
            // index it receives is in range.
            val rows = ChannelVideoItems(channel.videos, onVideoClick, selectedVideo)
            LazyColumn {
                item {
                    Row(modifier = Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
                        AsyncImage(model = channel.avatarUrl, contentDescription = channel.name,
                            modifier = Modifier.size(64.dp).clip(CircleShape).background(Color.DarkGray))
                        Spacer(modifier = Modifier.width(16.dp))
                        Column(modifier = Modifier.weight(1f)) {
                            Text(channel.name, color = Color.White, fontSize = 20.sp)
                            Text(channel.subscriberCount, color = Color(0xFFAAAAAA), fontSize = 13.sp)
                        }
                        // The click launches toggleSubscription in the screen scope; it runs on
                        // the IO dispatcher under the repository mutex and writes the library
                        // file, and the flow update then flips the label and colors.
                        Button(
                            onClick = { scope.launch { viewModel.repository.toggleSubscription(SubscribedChannel(channel.id, channel.name, channel.avatarUrl)) } },
                            colors = ButtonDefaults.buttonColors(
                                containerColor = if (subscribed) Color(0xFF272727) else Color.White,
                                contentColor = if (subscribed) Color.White else Color.Black,
                            ),
                        ) { Text(if (subscribed) "Subscribed" else "Subscribe") }
                    }
                }
                // Skips the shorts item entirely when there are none, so no empty padded row
                // appears.
                if (channel.shorts.isNotEmpty()) {
                    item {
                        LazyRow(contentPadding = PaddingValues(12.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                            items(channel.shorts) { short ->
                                Column(modifier = Modifier.width(120.dp).clickable(onClick = ChannelShortClick(onVideoClick, short))) {
                                    AsyncImage(model = short.thumbnailUrl, contentDescription = short.title,
                                        modifier = Modifier.size(120.dp, 200.dp).background(Color(0xFF272727)))
                                    Text(short.title, color = Color.White, fontSize = 12.sp, maxLines = 2)
                                }
                            }
                        }
                    }
                }
                // One lazy item per video; rows is called with the item scope and the index.
                items(channel.videos.size) { rows.invoke(this, it) }
            }
        }
        // Drawn after the Column inside the Box, so the sheet lies on top of the list; onDismiss
        // clears the value, which removes it.
        selectedVideo.value?.let { VideoOptionsSheet(it, viewModel, onDismiss = { selectedVideo.value = null }) }
    }
}
