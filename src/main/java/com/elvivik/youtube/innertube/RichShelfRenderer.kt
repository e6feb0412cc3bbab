/*
 * Holds an optional title and item list, each decoding to null when missing.
 */
package com.elvivik.youtube.innertube

import kotlinx.serialization.Serializable

@Serializable
data class RichShelfRenderer(
    val title: Runs? = null,
    val contents: List<RichItemRenderer>? = null
)
