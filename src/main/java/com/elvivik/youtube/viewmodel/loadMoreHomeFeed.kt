/*
 * Pages the home feed: with a real continuation token it fetches the next home page, but with the
 * FALLBACK marker it appends a search for a random category instead. Either way new videos merge
 * after existing ones, deduplicated by videoId, and failures only clear the loading flag.
 */
package com.elvivik.youtube.viewmodel

import com.elvivik.youtube.innertube.YouTubeApi

internal suspend fun YouTubeViewModel.loadMoreHomeFeed(currentState: HomeUiState.Success) {
    // No real continuation: keep paging by searching a random category
    if (currentState.continuationToken == "FALLBACK") {
        val categories = listOf("Gaming", "Music", "News", "Movies", "Comedy", "Vlogs", "Podcasts", "Technology", "Sports", "Nature")
        val nextCategory = categories.random()
        // This path leaves visitor data unchanged and keeps FALLBACK as the token, so later calls
        // keep taking this branch.
        YouTubeApi.search(nextCategory, visitorData = currentVisitorData).fold(
            onSuccess = { page ->
                val combined = (currentState.videos + page.videos).distinctBy { it.videoId }
                _homeState.value = HomeUiState.Success(combined, "FALLBACK", false)
            },
            onFailure = { _homeState.value = currentState.copy(isLoading = false) }
        )
        return
    }

    YouTubeApi.getHomeFeed(currentState.continuationToken, currentVisitorData).fold(
        onSuccess = { page ->
            page.visitorData?.let { currentVisitorData = it }
            val combined = (currentState.videos + page.videos).distinctBy { it.videoId }
            _homeState.value = HomeUiState.Success(combined, page.continuationToken, false)
        },
        onFailure = {
            _homeState.value = currentState.copy(isLoading = false)
        }
    )
}
