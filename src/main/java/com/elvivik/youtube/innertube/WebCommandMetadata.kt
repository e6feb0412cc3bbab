package com.elvivik.youtube.innertube

import kotlinx.serialization.Serializable

/**
 * Metadata for web-based commands in the InnerTube API.
 */
@Serializable
data class WebCommandMetadata(
    val url: String? = null
)
