package com.elvivik.youtube.viewmodel

import com.elvivik.youtube.innertube.VideoItem

/**
 * loadMoreHomeFeed only acts from Success. Loading and Error hold no list.
 */
sealed class HomeUiState {
    object Loading : HomeUiState()

    /**
     * isLoading is true while the next page is being fetched; a null token means no more pages.
     */
    data class Success(
        val videos: List<VideoItem>,
        val continuationToken: String?,
        val isLoading: Boolean = false,
    ) : HomeUiState()

    /**
     * Error holds the exception message, or a fixed fallback text.
     */
    data class Error(val message: String) : HomeUiState()
}
