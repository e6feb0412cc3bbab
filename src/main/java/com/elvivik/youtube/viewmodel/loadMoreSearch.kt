/*
 * Appends the next page of results for the current query to a successful search state, updating
 * shared visitor data when the response carries it.
 */
package com.elvivik.youtube.viewmodel

import com.elvivik.youtube.innertube.YouTubeApi

internal suspend fun YouTubeViewModel.loadMoreSearch(currentQuery: String, currentState: SearchUiState.Success) {
    // Failure just clears isLoading, so the old list and token stay.
    YouTubeApi.search(currentQuery, currentState.continuationToken, currentVisitorData).fold(
        onSuccess = { page ->
            page.visitorData?.let { currentVisitorData = it }
            val combinedVideos = (currentState.videos + page.videos).distinctBy { it.videoId }
            _searchState.value = SearchUiState.Success(
                videos = combinedVideos,
                continuationToken = page.continuationToken,
                isLoading = false
            )
        },
        onFailure = {
            _searchState.value = currentState.copy(isLoading = false)
        }
    )
}
