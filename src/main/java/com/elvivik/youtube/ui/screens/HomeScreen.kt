/*
 * Hosts Home: a top bar with the feed, or search mode when the view model's searchActive flag is
 * set, plus an options sheet drawn over both. The home feed is requested when the screen enters
 * composition, unless a successful feed is already held. The search results and the feed share one
 * selected-video state, so whichever list sets it opens the same sheet.
 */
package com.elvivik.youtube.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.elvivik.youtube.innertube.VideoItem
import com.elvivik.youtube.viewmodel.HomeUiState
import com.elvivik.youtube.viewmodel.YouTubeViewModel

@Composable
fun HomeScreen(
    viewModel: YouTubeViewModel,
    paddingValues: PaddingValues,
    onVideoClick: (VideoItem) -> Unit,
    onChannelClick: (String) -> Unit,
    onReleasesClick: () -> Unit,
    onSubscriptionsClick: () -> Unit,
) {
    // The feed is kept by the view model, so coming back to Home does not load it again.
    LaunchedEffect(Unit) {
        // Any other state, loading or error included, starts a fresh load.
        if (viewModel.homeState.value !is HomeUiState.Success) viewModel.loadHomeFeed()
    }
    // The chips start from the category whose feed the view model keeps.
    val selectedCategory = remember { mutableStateOf(viewModel.selectedCategory) }
    val selectedVideo = remember { mutableStateOf<VideoItem?>(null) }
    Box(modifier = Modifier.fillMaxSize().background(Color(0xFF0F0F0F)).padding(paddingValues)) {
        Column(modifier = Modifier.statusBarsPadding()) {
            // searchActive is read straight from the view model, so the search screen's back
            // actions and the top bar's search button switch this branch.
            if (viewModel.searchActive) {
                HomeSearchContent(viewModel, onVideoClick, selectedVideo, onChannelClick)
            } else {
                HomeTopBar(onSearchClick = { viewModel.searchActive = true }, onReleasesClick = onReleasesClick, onSubscriptionsClick = onSubscriptionsClick)
                HomeFeedBody(viewModel, viewModel.categories, selectedCategory, onVideoClick, onChannelClick, selectedVideo)
            }
        }
        selectedVideo.value?.let { VideoOptionsSheet(it, viewModel, onDismiss = { selectedVideo.value = null }) }
    }
}
