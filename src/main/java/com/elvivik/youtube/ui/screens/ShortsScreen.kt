/*
 * Plays short clips full-screen in a vertical pager, with one looping player shared by all pages.
 * The view model supplies the list. When the current page or the list changes, the stream address
 * for that clip is fetched, and a second effect feeds the new address to the player. Only the page
 * in view holds a PlayerView attached to the player, and the player is released when the screen
 * leaves composition.
 */
package com.elvivik.youtube.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.VerticalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import com.elvivik.youtube.innertube.YouTubeApi
import com.elvivik.youtube.viewmodel.YouTubeViewModel

/**
 * Short videos one a page; the page in view plays its stream in a loop.
 */
@Composable
fun ShortsScreen(viewModel: YouTubeViewModel, paddingValues: PaddingValues, onChannelClick: (String) -> Unit) {
    val context = LocalContext.current
    val shorts by viewModel.shortsState.collectAsState()
    // One player for the whole screen, kept across recompositions. REPEAT_MODE_ONE loops the
    // current clip.
    val player = remember { ExoPlayer.Builder(context).build().apply { repeatMode = Player.REPEAT_MODE_ONE } }
    DisposableEffect(player) { onDispose { player.release() } }
    // Loads only when the list is empty, so returning to the screen keeps the clips already
    // loaded.
    LaunchedEffect(Unit) { if (shorts.isEmpty()) viewModel.loadShorts() }
    // The page count is read through a lambda, so the pager grows when the shorts arrive after
    // loading.
    val pagerState = rememberPagerState { shorts.size }
    val streamUrl = remember { mutableStateOf<String?>(null) }
    LaunchedEffect(pagerState.currentPage, shorts) {
        // Stops when there is no clip at that page; for example, an empty list gives page 0 with
        // no item. A failed lookup or an empty quality list sets null, which the effect below
        // ignores, leaving the player as it was.
        val short = shorts.getOrNull(pagerState.currentPage) ?: return@LaunchedEffect
        // The lowest quality starts quickest, which suits short clips.
        streamUrl.value = YouTubeApi.getPlayerData(short.videoId).getOrNull()?.qualities?.lastOrNull()?.url
    }
    // The call above may resume off the main thread, so the player is set up in an effect of its own,
    // which runs on the main thread.
    LaunchedEffect(streamUrl.value) {
        // Runs each time the address changes. Setting the new item replaces the previous clip
        // before prepare and play start it.
        player.setMediaItem(MediaItem.fromUri(streamUrl.value ?: return@LaunchedEffect))
        player.prepare()
        player.play()
    }
    VerticalPager(state = pagerState, modifier = Modifier.fillMaxSize().background(Color.Black).padding(paddingValues)) { page ->
        val short = shorts[page]
        Box(modifier = Modifier.fillMaxSize()) {
            // Only the current page attaches a PlayerView, so a single view draws the shared
            // player. The pages around it show just their text on black.
            if (page == pagerState.currentPage) {
                AndroidView(factory = { PlayerView(it).apply { useController = false } }, update = { it.player = player },
                    modifier = Modifier.fillMaxSize())
            }
            Column(modifier = Modifier.align(Alignment.BottomStart).padding(16.dp)) {
                Text(short.title, color = Color.White, fontSize = 16.sp)
                Text("@" + short.channelName, color = Color.White, fontSize = 14.sp,
                    modifier = Modifier.clickable { onChannelClick(short.channelUrl) }.padding(top = 4.dp))
            }
        }
    }
}
