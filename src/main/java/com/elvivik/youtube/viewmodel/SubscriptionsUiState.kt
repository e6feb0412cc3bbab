/*
 * The subscriptions feed's state: one list of videos, loaded in a single step with no paging.
 */
package com.elvivik.youtube.viewmodel

import com.elvivik.youtube.innertube.VideoItem

sealed class SubscriptionsUiState {
    object Loading : SubscriptionsUiState()
    data class Success(val videos: List<VideoItem>) : SubscriptionsUiState()
    data class Error(val message: String) : SubscriptionsUiState()
}
