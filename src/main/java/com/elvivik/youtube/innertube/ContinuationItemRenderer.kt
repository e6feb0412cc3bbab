/*
 * The rich grid's continuation entry; its continuationEndpoint holds the next page's token.
 */
package com.elvivik.youtube.innertube

import kotlinx.serialization.Serializable

@Serializable
data class ContinuationItemRenderer(
    val continuationEndpoint: NavigationEndpoint? = null,
)
