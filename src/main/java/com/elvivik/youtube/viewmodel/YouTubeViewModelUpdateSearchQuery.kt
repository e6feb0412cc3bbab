/*
 * Waits 300 ms, then sets the view model's search suggestions to those fetched for the query, or
 * to an empty list if the fetch fails.
 */
package com.elvivik.youtube.viewmodel

import com.elvivik.youtube.innertube.YouTubeApi

internal class YouTubeViewModelUpdateSearchQuery(
    private val query: String,
    private val viewModel: YouTubeViewModel
) {
    suspend operator fun invoke() {
        kotlinx.coroutines.delay(300) // debounce
        val result = YouTubeApi.getSearchSuggestions(query)
        if (result.isSuccess) {
            viewModel._searchSuggestions.value = result.getOrThrow()
        } else if (result.isFailure) {
            viewModel._searchSuggestions.value = emptyList()
        }
    }
}
