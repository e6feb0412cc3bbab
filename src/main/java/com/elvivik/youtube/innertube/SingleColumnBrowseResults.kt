/*
 * The browse page's tabs, each a Tab; null when the JSON omits them.
 */
package com.elvivik.youtube.innertube

import kotlinx.serialization.Serializable

@Serializable
data class SingleColumnBrowseResults(
    val tabs: List<Tab>? = null,
)
