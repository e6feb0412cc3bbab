/*
 * Wraps one TabRenderer, which holds a browse tab's title and content.
 */
package com.elvivik.youtube.innertube

import kotlinx.serialization.Serializable

@Serializable
data class Tab(
    val tabRenderer: TabRenderer? = null,
)
