/*
 * Lays out one lazy list from a PlayerData: the title, channel row, action buttons and description
 * come first. Then come one row per related video, a heading, and one row per comment. The only
 * state it keeps is the list's scroll state. The liked and downloaded flags and the button scales
 * come from the caller, and every tap leaves through a callback. The list's end is watched so that
 * viewModel.loadMoreComments can be asked for more. Choosing options on a related video writes
 * into the holder the caller passes in.
 */
package com.elvivik.youtube.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Download
import androidx.compose.material.icons.automirrored.filled.PlaylistAdd
import androidx.compose.material.icons.filled.ThumbUp
import androidx.compose.material.icons.outlined.ThumbUp
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.elvivik.youtube.innertube.PlayerData
import com.elvivik.youtube.innertube.VideoItem
import com.elvivik.youtube.viewmodel.YouTubeViewModel

/**
 * Everything under the video: title, channel, Like, Save and Download, the description, the
 * related videos and the comments, which load more as the list nears its end.
 */
@Composable
fun PlayerContent(
    data: PlayerData,
    viewModel: YouTubeViewModel,
    isLiked: Boolean,
    isDownloaded: Boolean,
    likeScale: Float,
    saveScale: Float,
    onLikeClick: () -> Unit,
    onSaveClick: () -> Unit,
    onDownloadClick: () -> Unit,
    onChannelClick: (String) -> Unit,
    onRelatedClick: (VideoItem) -> Unit,
    selectedVideoForOptions: MutableState<VideoItem?> = remember { mutableStateOf(null) },
) {
    val listState = rememberLazyListState()
    // Keyed on both the list state and data, so the watcher restarts whenever a new PlayerData
    // arrives and then works on that data. The view model's method is passed as a reference and is
    // not called here.
    LaunchedEffect(listState, data) { observeListEnd(listState, data, viewModel::loadMoreComments) }
    LazyColumn(state = listState, modifier = Modifier.background(Color(0xFF0F0F0F))) {
        item {
            Column(modifier = Modifier.padding(12.dp)) {
                Text(data.title, color = Color.White, fontSize = 18.sp)
                Text("${data.views} · ${data.uploadDate}", color = Color(0xFFAAAAAA), fontSize = 12.sp)
            }
        }
        item {
            // clickable comes before padding, so the 12 dp of padding is part of the tap area, and
            // a tap anywhere on the row opens the channel by its URL.
            Row(
                modifier = Modifier.fillMaxWidth().clickable { onChannelClick(data.channelUrl) }.padding(12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                AsyncImage(model = data.channelAvatar, contentDescription = data.author,
                    modifier = Modifier.size(36.dp).clip(CircleShape).background(Color.DarkGray))
                Spacer(modifier = Modifier.width(12.dp))
                Text(data.author, color = Color.White, fontSize = 15.sp)
                Spacer(modifier = Modifier.width(8.dp))
                Text(data.subscriberCount, color = Color(0xFFAAAAAA), fontSize = 12.sp)
            }
        }
        item {
            Row(horizontalArrangement = Arrangement.spacedBy(4.dp), modifier = Modifier.padding(horizontal = 4.dp)) {
                // The Like and Save buttons are scaled by values the caller animates. This row
                // only reads them, so a pulse is a change in likeScale or saveScale made outside.
                TextButton(onClick = onLikeClick, modifier = Modifier.scale(likeScale)) {
                    Icon(if (isLiked) Icons.Filled.ThumbUp else Icons.Outlined.ThumbUp, contentDescription = null, tint = Color.White)
                    Text(if (isLiked) " Liked" else " Like", color = Color.White)
                }
                TextButton(onClick = onSaveClick, modifier = Modifier.scale(saveScale)) {
                    Icon(Icons.AutoMirrored.Filled.PlaylistAdd, contentDescription = null, tint = Color.White)
                    Text(" Save", color = Color.White)
                }
                // Once the video counts as downloaded, the button is disabled, so no second
                // download can be started from here. Its label changes to match.
                TextButton(onClick = onDownloadClick, enabled = !isDownloaded) {
                    Icon(Icons.Default.Download, contentDescription = null, tint = Color.White)
                    Text(if (isDownloaded) " Downloaded" else " Download", color = Color.White)
                }
            }
        }
        item { Text(data.description, color = Color(0xFFDDDDDD), fontSize = 13.sp, modifier = Modifier.padding(12.dp)) }
        // Each related video becomes a compact row that shows its view count. The click and the
        // options action are each wrapped with that video, so the callback and the shared
        // selection state receive that exact item.
        items(data.relatedVideos) { video ->
            CompactVideoRow(video, video.viewCount, RelatedVideoClick(onRelatedClick, video), SelectVideoForOptions(video, selectedVideoForOptions))
        }
        item { Text("Comments", color = Color.White, fontSize = 16.sp, modifier = Modifier.padding(12.dp)) }
        // The comments are the last items, so the list end that the watcher above looks for is
        // reached only after the comment rows have scrolled into view.
        items(data.comments) { comment ->
            Row(modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp)) {
                AsyncImage(model = comment.authorAvatar, contentDescription = comment.author,
                    modifier = Modifier.size(28.dp).clip(CircleShape).background(Color.DarkGray))
                Spacer(modifier = Modifier.width(12.dp))
                Column {
                    Text("${comment.author} · ${comment.published}", color = Color(0xFFAAAAAA), fontSize = 12.sp)
                    Text(comment.text, color = Color.White, fontSize = 14.sp)
                    Text("${comment.likes} likes", color = Color(0xFFAAAAAA), fontSize = 12.sp)
                }
            }
        }
    }
}
