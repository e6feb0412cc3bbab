/*
 * Serializable holder for an optional TwoColumnSearchResults value, which is null when absent.
 */
package com.elvivik.youtube.innertube

import kotlinx.serialization.Serializable

@Serializable
data class SearchContents(
    val twoColumnSearchResultsRenderer: TwoColumnSearchResults? = null,
)
