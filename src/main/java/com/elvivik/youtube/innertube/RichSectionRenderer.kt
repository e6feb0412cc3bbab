/*
 * Holds one optional section content that decodes to null when the field is absent.
 */
package com.elvivik.youtube.innertube

import kotlinx.serialization.Serializable

@Serializable
data class RichSectionRenderer(
    val content: RichSectionContent? = null
)
