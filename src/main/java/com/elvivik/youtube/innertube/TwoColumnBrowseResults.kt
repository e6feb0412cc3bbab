/*
 * Serializable holder for a tab list, which is null when absent from the input.
 */
package com.elvivik.youtube.innertube

import kotlinx.serialization.Serializable

@Serializable
data class TwoColumnBrowseResults(
    val tabs: List<Tab>? = null
)
