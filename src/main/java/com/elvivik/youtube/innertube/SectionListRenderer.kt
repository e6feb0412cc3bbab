/*
 * Serializable list of section entries; contents stays null, not empty, when the input lacks it.
 */
package com.elvivik.youtube.innertube

import kotlinx.serialization.Serializable

@Serializable
data class SectionListRenderer(val contents: List<SectionContent>? = null)
