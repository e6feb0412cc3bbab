/*
 * Wraps one optional text value, which is null unless the serialized input supplies it.
 */
package com.elvivik.youtube.innertube

import kotlinx.serialization.Serializable

@Serializable
data class SimpleText(val simpleText: String? = null)
