package com.elvivik.youtube.innertube

import kotlinx.serialization.Serializable

/**
 * Links carry their path in commandMetadata; continuations carry their token in continuationCommand.
 */
@Serializable
data class NavigationEndpoint(
    val commandMetadata: CommandMetadata? = null,
    val continuationCommand: ContinuationCommand? = null,
)
