/*
 * A tab's body; only the rich-grid form is decoded here.
 */
package com.elvivik.youtube.innertube

import kotlinx.serialization.Serializable

@Serializable
data class TabContent(
    val richGridRenderer: RichGridRenderer? = null,
)
