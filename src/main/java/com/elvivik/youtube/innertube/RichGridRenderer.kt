/*
 * A rich grid's entries in order: videos, shelves and the continuation entry.
 */
package com.elvivik.youtube.innertube

import kotlinx.serialization.Serializable

@Serializable
data class RichGridRenderer(
    val contents: List<RichGridContent>? = null,
)
