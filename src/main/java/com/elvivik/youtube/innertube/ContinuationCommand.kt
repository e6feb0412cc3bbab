/*
 * Carries the next-page token inside a NavigationEndpoint; null when the JSON has none.
 */
package com.elvivik.youtube.innertube

import kotlinx.serialization.Serializable

@Serializable
data class ContinuationCommand(
    val token: String? = null,
)
