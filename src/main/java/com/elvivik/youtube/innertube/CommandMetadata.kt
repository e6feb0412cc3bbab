/*
 * Wraps WebCommandMetadata inside a NavigationEndpoint; null when the JSON omits it.
 */
package com.elvivik.youtube.innertube

import kotlinx.serialization.Serializable

@Serializable
data class CommandMetadata(
    val webCommandMetadata: WebCommandMetadata? = null,
)
