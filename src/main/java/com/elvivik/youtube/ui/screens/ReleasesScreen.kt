/*
 * Loads one search result and lists its videos as cards without an overflow button. produceState
 * starts at null and is set to the search's Result when it completes. The screen therefore goes
 * from empty to either a list or an error message.
 */
package com.elvivik.youtube.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.elvivik.youtube.innertube.VideoItem
import com.elvivik.youtube.innertube.YouTubeApi

// New uploads, found by searching for them.
@Composable
fun ReleasesScreen(paddingValues: PaddingValues, onBack: () -> Unit, onVideoClick: (VideoItem) -> Unit) {
    // The producer runs when the screen enters composition, so leaving and coming back searches
    // again. map keeps a failure as it is and turns a success into its video list.
    val result by produceState<Result<List<VideoItem>>?>(null) { value = YouTubeApi.search("new releases").map { it.videos } }
    Column(modifier = Modifier.fillMaxSize().background(Color(0xFF0F0F0F)).padding(paddingValues).statusBarsPadding()) {
        BackTopBar("New releases", onBack)
        // While loading, result is null, so neither the error nor any row shows. A failure without
        // a message falls back to a fixed text.
        result?.onFailure { Text(it.message ?: "Failed to load", color = Color.White, modifier = Modifier.padding(16.dp)) }
        LazyColumn {
            items(result?.getOrNull().orEmpty()) { video -> VideoCard(video, onClick = { onVideoClick(video) }, onMoreClick = null) }
        }
    }
}
