/*
 * Fetches the next comments page for the ready player and appends it, storing the following page
 * cursor.
 */
package com.elvivik.youtube.viewmodel

import com.elvivik.youtube.innertube.YouTubeApi

import org.schabi.newpipe.extractor.Page

internal suspend fun YouTubeViewModel.loadMoreComments(currentState: PlayerUiState.Ready, page: Page) {
    val videoId = currentState.data.videoId
    // Both outcomes reset isLoadingMoreComments; a failure leaves the player state as it was.
    YouTubeApi.getMoreComments(videoId, page).fold(
        onSuccess = { (newComments, nextPage) ->
            _playerState.value = PlayerUiState.Ready(
                currentState.data.copy(
                    comments = currentState.data.comments + newComments,
                    nextPage = nextPage
                )
            )
            isLoadingMoreComments = false
        },
        onFailure = { isLoadingMoreComments = false }
    )
}
