/*
 * Wraps one optional append action; a missing key decodes to null.
 */
package com.elvivik.youtube.innertube

import kotlinx.serialization.Serializable

@Serializable
data class SearchResponseCommand(
    val appendContinuationItemsAction: SearchAppendContinuationItemsAction? = null,
)
