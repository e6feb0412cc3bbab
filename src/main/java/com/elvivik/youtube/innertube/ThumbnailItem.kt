/*
 * One thumbnail size: its URL and dimensions, each of which may be missing.
 */
package com.elvivik.youtube.innertube

import kotlinx.serialization.Serializable

@Serializable
data class ThumbnailItem(
    val url: String? = null,
    val width: Int? = null,
    val height: Int? = null,
)
