/*
 * Builds the subscriptions feed from the first five channels, fetching each channel's videos
 * concurrently in the given scope and merging them in random order. A channel whose lookup fails
 * adds an empty list, so it only leaves its own videos out.
 */
package com.elvivik.youtube.viewmodel

import com.elvivik.youtube.innertube.SubscribedChannel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

internal class YouTubeViewModelLoadSubscriptionsFeed(
    private val subs: List<SubscribedChannel>,
    private val viewModel: YouTubeViewModel
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            val allVideos = subs.take(5).map { channel ->
                scope.async {
                    YouTubeViewModelChannelVideos(channel).invoke()
                }
            }.awaitAll().flatten()
            
            // Five channels with five videos each give up to 25 videos.
            viewModel._subscriptionsFeedState.value = SubscriptionsUiState.Success(allVideos.shuffled())
        } catch (e: CancellationException) {
            // A cancelled scope is no load error: it ends the load and leaves the state alone.
            throw e
        } catch (e: Exception) {
            viewModel._subscriptionsFeedState.value = SubscriptionsUiState.Error(e.message ?: "Unknown error")
        }
    }
}
