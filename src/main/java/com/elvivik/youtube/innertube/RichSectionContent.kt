/*
 * Wraps a RichShelfRenderer; null when the JSON entry has no shelf.
 */
package com.elvivik.youtube.innertube

import kotlinx.serialization.Serializable

@Serializable
data class RichSectionContent(
    val richShelfRenderer: RichShelfRenderer? = null,
)
