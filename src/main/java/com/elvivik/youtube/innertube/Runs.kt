/*
 * Serializable wrapper for an optional list of Run text pieces.
 */
package com.elvivik.youtube.innertube

import kotlinx.serialization.Serializable

@Serializable
data class Runs(
    val runs: List<Run>? = null,
) {
    /**
     * A null list gives an empty string, and runs with null text add nothing.
     */
    fun text(): String = runs?.joinToString("") { it.text ?: "" }.orEmpty()
}
