/*
 * Renders the Home feed as one lazy list: item 0 is a horizontal row of category chips, and the
 * content below it depends on the view model's home state. Loading shows three skeletons, and an
 * error shows its message with a button that reloads the selected category. Success shows video
 * cards, plus a trailing spinner while a further page loads. An effect watches the last visible
 * item and feeds its video index to VideoLoadMoreCollector together with loadMoreHomeFeed.
 */
package com.elvivik.youtube.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.elvivik.youtube.innertube.VideoItem
import com.elvivik.youtube.viewmodel.HomeUiState
import com.elvivik.youtube.viewmodel.YouTubeViewModel

/**
 * The category chips and the feed under them: skeletons while loading, the error with Try Again,
 * or the videos, which ask for more near the end.
 */
@Composable
fun HomeFeedBody(
    viewModel: YouTubeViewModel,
    categories: List<String>,
    selectedCategory: MutableState<String>,
    onVideoClick: (VideoItem) -> Unit,
    onChannelClick: (String) -> Unit = {},
    selectedVideo: MutableState<VideoItem?> = remember { mutableStateOf(null) },
) {
    val state by viewModel.homeState.collectAsState()
    val listState = rememberLazyListState()
    LazyColumn(state = listState) {
        item {
            // HomeScreenChip returns a per-index chip builder bound to the category list, the view
            // model and the selected-category state.
            val chip = HomeScreenChip(categories, viewModel, selectedCategory)
            LazyRow(contentPadding = PaddingValues(12.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                items(categories.size) { chip(this, it) }
            }
        }
        when (val feed = state) {
            is HomeUiState.Loading -> items(3, itemContent = ComposableSingletonsHomeScreen.skeletonItem)
            is HomeUiState.Error -> item {
                Column(modifier = Modifier.fillMaxWidth().padding(32.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                    Text(feed.message, color = Color.White)
                    // The retry reads selectedCategory when clicked, so it reloads the chip chosen
                    // at that moment.
                    Button(onClick = { viewModel.loadCategoryFeed(selectedCategory.value) }, content = ComposableSingletonsHomeScreen.tryAgainContent)
                }
            }
            is HomeUiState.Success -> {
                items(feed.videos.size) { index ->
                    val video = feed.videos[index]
                    VideoCard(
                        video = video,
                        onClick = VideoClickAction(onVideoClick, video),
                        onMoreClick = VideoOptionsAction(video, selectedVideo),
                        onChannelClick = { onChannelClick(video.channelUrl) },
                    )
                }
                if (feed.isLoading) item(content = ComposableSingletonsHomeScreen.loadingMoreItem)
            }
        }
    }
    val videos = (state as? HomeUiState.Success)?.videos.orEmpty()
    // Keying on videos restarts the collector whenever a new list arrives, so it compares against
    // the current list. With no videos, as while loading or on error, nothing is collected.
    // Example: with 20 videos at indexes 1 to 20, a last visible index of 20 gives 19, the last
    // video's position.
    LaunchedEffect(listState, videos) {
        if (videos.isEmpty()) return@LaunchedEffect
        // The chips row is item 0, so the last visible index counts one past the videos.
        snapshotFlow { (listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0) - 1 }
            .collect(VideoLoadMoreCollector<VideoItem>(videos, viewModel::loadMoreHomeFeed))
    }
}
