/*
 * Serializable wrapper whose primary contents default to null when missing from the input.
 */
package com.elvivik.youtube.innertube

import kotlinx.serialization.Serializable

@Serializable
data class TwoColumnSearchResults(
    val primaryContents: PrimaryContents? = null
)
