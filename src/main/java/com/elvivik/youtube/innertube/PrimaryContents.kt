/*
 * Wraps a SectionListRenderer; the field is null when the JSON lacks it.
 */
package com.elvivik.youtube.innertube

import kotlinx.serialization.Serializable

@Serializable
data class PrimaryContents(
    val sectionListRenderer: SectionListRenderer? = null,
)
