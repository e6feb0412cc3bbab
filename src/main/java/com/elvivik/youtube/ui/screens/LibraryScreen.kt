/*
 * Builds the library page as one vertically scrolling column from three repository flows: history,
 * playlists and liked videos. History shows as a horizontal strip of thumbnails. The playlists
 * form a second strip, ordered here before PlaylistItemContent draws each index. A New playlist
 * row opens a prompt drawn over the page. Its Create button hands the repository, the typed name
 * and the prompt's flag to CreatePlaylistAction in a coroutine.
 */
package com.elvivik.youtube.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.elvivik.youtube.data.LocalRepository
import com.elvivik.youtube.data.Playlist
import com.elvivik.youtube.innertube.VideoItem
import com.elvivik.youtube.viewmodel.YouTubeViewModel
import kotlinx.coroutines.launch

/**
 * History strip, playlists (Watch later and Liked videos first) with New playlist, and the links
 * to downloads and settings.
 */
@Composable
fun LibraryScreen(
    repository: LocalRepository,
    viewModel: YouTubeViewModel,
    paddingValues: PaddingValues,
    onVideoClick: (VideoItem) -> Unit,
    onPlaylistClick: (Playlist) -> Unit,
    onSearchClick: () -> Unit,
    onDownloadsClick: () -> Unit,
    onHistoryClick: () -> Unit,
    onSettingsClick: () -> Unit,
) {
    val history by repository.history.collectAsState()
    val playlists by repository.playlists.collectAsState()
    val liked by repository.likedVideos.collectAsState()
    // These two states belong to the prompt. Cancel does not clear the name, so reopening the
    // prompt shows the last text typed.
    val showCreatePlaylistDialog = remember { mutableStateOf(false) }
    val newPlaylistName = remember { mutableStateOf("") }
    val scope = rememberCoroutineScope()
    // If no playlist has the id watch_later, this list is empty and Liked videos heads the strip.
    val watchLater = playlists.filter { it.id == "watch_later" }
    // The likes show as a playlist of their own, with the id "liked".
    val shown = watchLater + Playlist("liked", "Liked videos", liked, true) + (playlists - watchLater.toSet())
    val playlistContent = PlaylistItemContent(shown, onPlaylistClick)
    Box(modifier = Modifier.fillMaxSize().background(Color(0xFF0F0F0F)).padding(paddingValues)) {
        // The column scrolls as a whole, while the two lazy rows inside it scroll only sideways,
        // which a vertical scroll parent allows.
        Column(modifier = Modifier.statusBarsPadding().verticalScroll(rememberScrollState())) {
            SheetRow("History", onHistoryClick)
            LazyRow(contentPadding = PaddingValues(horizontal = 12.dp)) {
                // Each history entry gets a 160dp slot, where the 12dp end padding leaves 148dp
                // for the thumbnail to fill.
                items(history) { video ->
                    Column(modifier = Modifier.width(160.dp).padding(end = 12.dp).clickable { onVideoClick(video) }) {
                        AsyncImage(model = video.thumbnailUrl, contentDescription = video.title, contentScale = ContentScale.Crop,
                            modifier = Modifier.width(148.dp).padding(bottom = 4.dp).background(Color(0xFF272727)))
                        Text(video.title, color = Color.White, fontSize = 12.sp, maxLines = 2)
                    }
                }
            }
            Text("Playlists", color = Color.White, fontSize = 18.sp, modifier = Modifier.padding(16.dp))
            LazyRow(contentPadding = PaddingValues(horizontal = 12.dp)) {
                // items uses shown.size, so the liked playlist and the new order are what the
                // indexes given to playlistContent point at.
                items(shown.size) { playlistContent(this, it) }
            }
            SheetRow("New playlist") { showCreatePlaylistDialog.value = true }
            SheetRow("Search videos", onSearchClick)
            SheetRow("Downloads", onDownloadsClick)
            SheetRow("Settings", onSettingsClick)
        }
        // The New playlist prompt, drawn over the library.
        if (showCreatePlaylistDialog.value) {
            Box(modifier = Modifier.fillMaxSize().background(Color(0x99000000)), contentAlignment = Alignment.Center) {
                Column(modifier = Modifier.background(Color(0xFF212121), RoundedCornerShape(12.dp)).padding(16.dp)) {
                    ComposableSingletonsLibraryScreen.newPlaylistTitle()
                    TextField(value = newPlaylistName.value, onValueChange = { newPlaylistName.value = it },
                        label = ComposableSingletonsLibraryScreen.titleLabel, singleLine = true)
                    Row(modifier = Modifier.align(Alignment.End)) {
                        TextButton(onClick = { showCreatePlaylistDialog.value = false }, content = ComposableSingletonsLibraryScreen.cancelLabel)
                        // Create is enabled only when the name has non-blank text, and the action
                        // runs in this screen's coroutine scope.
                        TextButton(
                            onClick = { scope.launch { CreatePlaylistAction(repository, newPlaylistName, showCreatePlaylistDialog).invoke() } },
                            enabled = newPlaylistName.value.isNotBlank(),
                            content = ComposableSingletonsLibraryScreen.createLabel,
                        )
                    }
                }
            }
        }
    }
}
