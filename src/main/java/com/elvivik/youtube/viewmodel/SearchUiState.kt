/*
 * Search screen state, going from Idle through Loading to Success or Error; Success carries a
 * continuation token and an isLoading flag for paging.
 */
package com.elvivik.youtube.viewmodel

import com.elvivik.youtube.innertube.VideoItem

sealed class SearchUiState {
    // Nothing searched yet.
    object Idle : SearchUiState()
    object Loading : SearchUiState()
    data class Success(
        val videos: List<VideoItem>,
        val continuationToken: String?,
        val isLoading: Boolean = false,
    ) : SearchUiState()

    data class Error(val message: String) : SearchUiState()
}
