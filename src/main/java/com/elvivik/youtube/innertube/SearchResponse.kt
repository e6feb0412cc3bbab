/*
 * Decoded search reply; each field defaults to null when its JSON key is absent.
 */
package com.elvivik.youtube.innertube

import kotlinx.serialization.Serializable

@Serializable
data class SearchResponse(
    val contents: SearchContents? = null,
    val onResponseReceivedCommands: List<SearchResponseCommand>? = null,
)
