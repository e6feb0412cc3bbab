/*
 * A tab's title and its TabContent; each is null when absent from the JSON.
 */
package com.elvivik.youtube.innertube

import kotlinx.serialization.Serializable

@Serializable
data class TabRenderer(
    val title: String? = null,
    val content: TabContent? = null,
)
