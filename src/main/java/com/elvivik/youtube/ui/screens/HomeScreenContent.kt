/*
 * Wraps HomeFeedBody in a Box padded by paddingValues and passes that block, with composer and
 * changed, to runComposable. The categories are read from their State when the block runs, and a
 * video click calls onVideoClick without passing the video.
 */
package com.elvivik.youtube.ui.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import com.elvivik.youtube.viewmodel.YouTubeViewModel

// Runs the home feed body for HomeScreenContentLambda; the feed itself comes from the view model.
fun homeScreenContent(
    paddingValues: PaddingValues,
    viewModel: YouTubeViewModel,
    onVideoClick: () -> Unit,
    categories: State<List<String>>,
    uiState: List<*>,
    selectedCategory: MutableState<String>,
    composer: Composer,
    changed: Int,
) = runComposable({
    Box(modifier = Modifier.padding(paddingValues)) {
        HomeFeedBody(viewModel, categories.value, selectedCategory, onVideoClick = { onVideoClick() })
    }
}, composer, changed)
