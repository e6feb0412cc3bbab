/*
 * Drives search mode from two saved values: the query text and whether results show. Typing goes
 * through edit, which hides results and asks the view model for suggestions. Sending goes through
 * submit, which shows results and starts a search. Without results, the list shows search history
 * for an empty query and suggestions otherwise. With results, it follows the view model's search
 * state and feeds the last visible index to VideoLoadMoreCollector for further pages.
 */
package com.elvivik.youtube.ui.screens

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import com.elvivik.youtube.innertube.VideoItem
import com.elvivik.youtube.viewmodel.SearchUiState
import com.elvivik.youtube.viewmodel.YouTubeViewModel

/**
 * Search mode of Home: the query field, then suggestions (the search history while the field is
 * empty) or, once a query is sent, its results, which load more near the end.
 */
@Composable
fun HomeSearchContent(
    viewModel: YouTubeViewModel,
    onVideoClick: (VideoItem) -> Unit,
    selectedVideo: MutableState<VideoItem?>,
    onChannelClick: (String) -> Unit,
) {
    // rememberSaveable keeps the query and the results flag across configuration changes.
    var query by rememberSaveable { mutableStateOf("") }
    var showResults by rememberSaveable { mutableStateOf(false) }
    val suggestions by viewModel.searchSuggestions.collectAsState()
    val history by viewModel.repository.searchHistory.collectAsState()
    val state by viewModel.searchState.collectAsState()
    // submit is used by the keyboard's search action and, through SuggestionsItemContent, by the
    // suggestion rows.
    val submit = { text: String ->
        query = text
        showResults = true
        viewModel.search(text)
    }
    val edit = { text: String ->
        query = text
        showResults = false
        viewModel.updateSearchQuery(text)
    }
    // System back first returns from results to suggestions, and only a second back leaves search.
    // The arrow button leaves at once.
    BackHandler { if (showResults) showResults = false else viewModel.searchActive = false }
    Row(verticalAlignment = Alignment.CenterVertically) {
        IconButton(onClick = { viewModel.searchActive = false }) {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back", tint = Color.White)
        }
        TextField(
            value = query,
            onValueChange = edit,
            placeholder = { Text("Search YouTube") },
            singleLine = true,
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
            keyboardActions = KeyboardActions(onSearch = { if (query.isNotBlank()) submit(query) }),
            modifier = Modifier.weight(1f).padding(end = 12.dp),
        )
    }
    // Created before the early return below, so this state stays remembered while suggestions
    // show.
    val listState = rememberLazyListState()
    if (!showResults) {
        // Only a truly empty field shows history; a single space already switches to suggestions.
        val isHistory = query.isEmpty()
        val items = if (isHistory) history else suggestions
        val row = SuggestionsItemContent(items, submit, isHistory, edit)
        LazyColumn { items(items.size) { row(this, it) } }
        // Returning here keeps the results branch out of composition while suggestions show.
        return
    }
    when (val results = state) {
        is SearchUiState.Success -> {
            LazyColumn(state = listState) {
                items(results.videos.size) { index ->
                    val video = results.videos[index]
                    VideoCard(video, VideoClickAction(onVideoClick, video), VideoOptionsAction(video, selectedVideo)) { onChannelClick(video.channelUrl) }
                }
                if (results.isLoading) item(content = ComposableSingletonsHomeScreen.loadingMoreItem)
            }
            LaunchedEffect(listState, results.videos) {
                // No header item comes before the results, so the last visible index is used as it
                // is, unlike the home feed's minus one.
                snapshotFlow { listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0 }
                    .collect(VideoLoadMoreCollector<VideoItem>(results.videos, viewModel::loadMoreSearch))
            }
        }
        is SearchUiState.Error -> Text(results.message, color = Color.White, modifier = Modifier.padding(16.dp))
        else -> Box(modifier = Modifier.fillMaxWidth().padding(32.dp), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
    }
}
