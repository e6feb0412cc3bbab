/*
 * A subscription as the library stores it; toggling matches on id only.
 */
package com.elvivik.youtube.innertube

import kotlinx.serialization.Serializable

@Serializable
data class SubscribedChannel(val id: String, val name: String, val avatarUrl: String?)
