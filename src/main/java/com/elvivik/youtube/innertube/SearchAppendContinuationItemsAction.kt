/*
 * Serializable holder for an optional list of SectionContent continuation items, defaulting to
 * null.
 */
package com.elvivik.youtube.innertube

import kotlinx.serialization.Serializable

@Serializable
data class SearchAppendContinuationItemsAction(val continuationItems: List<SectionContent>? = null)
