/*
 * Shows one playlist's videos as a list, with an options sheet that can remove a video from it.
 * The video list is worked out again on every recomposition from two repository flows. For the id
 * "liked" it uses the liked videos, and for any other id it uses the matching playlist's videos,
 * so a removal made through the repository shows up without a local copy. selectedVideo is handed
 * to the row content, and whenever it holds a video the options sheet is drawn over the list.
 * Dismissing the sheet clears it.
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
import com.elvivik.youtube.data.Playlist
import com.elvivik.youtube.innertube.VideoItem
import com.elvivik.youtube.viewmodel.YouTubeViewModel
import kotlinx.coroutines.launch

/**
 * The playlist's videos as they are now in the library (the Library's "liked" playlist is the
 * liked videos), each with Remove from playlist.
 */
@Composable
fun PlaylistScreen(
    playlist: Playlist,
    repository: LocalRepository,
    viewModel: YouTubeViewModel,
    paddingValues: PaddingValues,
    onBack: () -> Unit,
    onVideoClick: (VideoItem) -> Unit,
    onChannelClick: (String) -> Unit,
    onSearchClick: () -> Unit,
) {
    val playlists by repository.playlists.collectAsState()
    val liked by repository.likedVideos.collectAsState()
    // Only the id and name of the passed playlist are used, and the videos come from the collected
    // state. An id missing from playlists gives an empty list rather than a stale one. For
    // example, once the last video is removed, find still matches but videos is empty and the
    // empty message shows.
    val videos = if (playlist.id == "liked") liked else playlists.find { it.id == playlist.id }?.videos.orEmpty()
    val selectedVideo = remember { mutableStateOf<VideoItem?>(null) }
    val scope = rememberCoroutineScope()
    // The LazyColumn below calls rows once per index, passing its item scope and the index.
    val rows = PlaylistVideoItemContent(videos, onVideoClick, selectedVideo)
    Box(modifier = Modifier.fillMaxSize().background(Color(0xFF0F0F0F)).padding(paddingValues)) {
        Column(modifier = Modifier.statusBarsPadding()) {
            BackTopBar(playlist.name, onBack)
            // The empty message and the Find videos link sit above the list, which then has zero
            // items.
            if (videos.isEmpty()) {
                Text("No videos in this playlist yet", color = Color(0xFFAAAAAA), modifier = Modifier.padding(16.dp))
                SheetRow("Find videos", onSearchClick)
            }
            LazyColumn { items(videos.size) { rows(this, it) } }
        }
        selectedVideo.value?.let { video ->
            VideoOptionsSheet(
                video, viewModel, onDismiss = { selectedVideo.value = null },
                removeLabel = "Remove from playlist",
                onRemove = {
                    scope.launch {
                        // Both repository calls toggle membership, so this removes a video only
                        // because the sheet is offered for videos already in the list. The same
                        // "liked" test used to build the list picks which store to change.
                        if (playlist.id == "liked") repository.toggleLike(video) else repository.toggleVideoInPlaylist(playlist.id, video)
                    }
                },
                onChannelClick = { onChannelClick(video.channelUrl) },
            )
        }
    }
}
