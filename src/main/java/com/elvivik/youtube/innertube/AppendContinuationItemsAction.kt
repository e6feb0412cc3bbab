/*
 * Decodes continuation rich grid items to append; a missing field stays null.
 */
package com.elvivik.youtube.innertube

import kotlinx.serialization.Serializable

@Serializable
data class AppendContinuationItemsAction(
    val continuationItems: List<RichGridContent>? = null
)
