/*
 * Serializable search suggestion; query has no default, so decoding fails without it.
 */
package com.elvivik.youtube.innertube

import kotlinx.serialization.Serializable

@Serializable
data class SearchSuggestion(
    val query: String,
)
