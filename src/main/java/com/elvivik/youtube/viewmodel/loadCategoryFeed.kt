/*
 * Loads a category's first search page into the given feed, keeping any returned visitor data for
 * later requests.
 */
package com.elvivik.youtube.viewmodel

import com.elvivik.youtube.innertube.YouTubeApi

import kotlinx.coroutines.flow.MutableStateFlow

internal suspend fun YouTubeViewModel.loadCategoryFeed(category: String, feed: MutableStateFlow<HomeUiState>) {
    // On failure the feed becomes an error, falling back to naming the category.
    YouTubeApi.search(category, visitorData = currentVisitorData).fold(
        onSuccess = { page ->
            page.visitorData?.let { currentVisitorData = it }
            feed.value = HomeUiState.Success(page.videos, page.continuationToken)
        },
        onFailure = { err -> feed.value = HomeUiState.Error(err.message ?: "Failed to load $category") },
    )
}
