/*
 * Shows the watch history from the repository as a list whose rows come from HistoryItemContent,
 * with an options sheet for the video picked there. The row builder gets the history, a click
 * handler that looks a video up by id, and the selected-video state it writes. The sheet removes a
 * video by its id and opens its channel by URL.
 */
package com.elvivik.youtube.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.elvivik.youtube.data.LocalRepository
import com.elvivik.youtube.innertube.VideoItem
import com.elvivik.youtube.viewmodel.YouTubeViewModel
import kotlinx.coroutines.launch

@Composable
fun HistoryScreen(
    repository: LocalRepository,
    viewModel: YouTubeViewModel,
    paddingValues: PaddingValues,
    onBack: () -> Unit,
    onVideoClick: (VideoItem) -> Unit,
    onChannelClick: (String) -> Unit,
) {
    val history by repository.history.collectAsState()
    val selectedVideo = remember { mutableStateOf<VideoItem?>(null) }
    val scope = rememberCoroutineScope()
    // A click gives only an id, so find maps it back to the first history entry with that id. An
    // id that is not in the list opens nothing.
    val rows = HistoryItemContent(history, { id -> history.find { it.videoId == id }?.let(onVideoClick) }, selectedVideo)
    Box(modifier = Modifier.fillMaxSize().background(Color(0xFF0F0F0F)).padding(paddingValues)) {
        Column(modifier = Modifier.statusBarsPadding()) {
            BackTopBar("History", onBack)
            if (history.isEmpty()) Text("Videos you watch show here", color = Color(0xFFAAAAAA), modifier = Modifier.padding(16.dp))
            // rows is called with the item scope and the index for each of history.size entries.
            LazyColumn { items(history.size) { rows(this, it) } }
        }
        selectedVideo.value?.let { video ->
            VideoOptionsSheet(
                video, viewModel, onDismiss = { selectedVideo.value = null },
                removeLabel = "Remove from history",
                onRemove = { scope.launch { repository.removeFromHistory(video.videoId) } },
                onChannelClick = { onChannelClick(video.channelUrl) },
            )
        }
    }
}
