/*
 * Decodes browse contents into two-column or single-column results; any absent renderer stays
 * null.
 */
package com.elvivik.youtube.innertube

import kotlinx.serialization.Serializable

@Serializable
data class BrowseContents(
    val twoColumnBrowseResultsRenderer: TwoColumnBrowseResults? = null,
    val singleColumnBrowseResultsRenderer: SingleColumnBrowseResults? = null
)
