/*
 * Appends a category's next search page to a successful feed via its continuation token, updating
 * shared visitor data.
 */
package com.elvivik.youtube.viewmodel

import com.elvivik.youtube.innertube.YouTubeApi

import kotlinx.coroutines.flow.MutableStateFlow

internal suspend fun YouTubeViewModel.loadMoreCategoryFeed(category: String, current: HomeUiState.Success, feed: MutableStateFlow<HomeUiState>) {
    // Duplicates by videoId keep their first copy; on failure only the loading flag clears,
    // keeping old videos and token.
    YouTubeApi.search(category, current.continuationToken, currentVisitorData).fold(
        onSuccess = { page ->
            page.visitorData?.let { currentVisitorData = it }
            feed.value = HomeUiState.Success(
                videos = (current.videos + page.videos).distinctBy { it.videoId },
                continuationToken = page.continuationToken,
                isLoading = false,
            )
        },
        onFailure = { feed.value = current.copy(isLoading = false) },
    )
}
